/*
 * Puts one span, set up by a SpannableBuilder block, over the first match of target.
 */
package dorsavo.driver.ext

import android.text.SpannableString

fun SpannableString.spanWith(target: String, apply: SpannableBuilder.() -> Unit) {
  val builder = SpannableBuilder().apply(apply)

  with(builder) {
    with(indexOf(target)) {
      setSpan(what, this, this + target.length, flags)
    }
  }
}
