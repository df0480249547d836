/*
 * Extension helpers for views, bindings and text fields: dp-to-pixel conversion, resource access
 * through a binding's root view, showing and hiding the soft keyboard, clipping a view to a
 * rectangle with rounded top corners, and a lambda-based text-change listener. The functions don't
 * depend on each other and can be called in any order.
 */
package dorsavo.driver.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Outline
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.viewbinding.ViewBinding
import dorsavo.driver.R
import kotlin.math.roundToInt

fun ViewBinding.getColor(@ColorRes color: Int) = root.context.getColor(color)

fun ViewBinding.getResources(): Resources = root.resources

val ViewBinding.resources: Resources
  @JvmName("resources") get() = root.resources

/**
 * Uses the system display metrics rather than a view's context, and truncates to Int before
 * scaling: at 480 dpi the factor is 480/160 = 3, so 10.px is 30 and 1.5.px is 1*3 = 3.
 */
val Number.px get() = (this.toInt() * (Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).roundToInt()

@JvmName("dpToPx")
fun Number.getPx(): Int = px

fun View.hideKeyboard() {
  val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * The default corner radius is read from this view's resources at call time and is already in
 * pixels.
 */
@SuppressLint("ResourceType")
fun View.makeOutlined(
  @ColorRes background: Int = R.color.window_color,
  @DimenRes cornerRadius: Int = resources.getDimensionPixelSize(R.dimen.default_content_corner_radius)
) {
  outlineProvider = object : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
      // The outline reaches below the bottom edge, so only the top corners end up rounded
      outline.setRoundRect(
        0, 0, view.width, view.height + cornerRadius, cornerRadius.toFloat()
      )
    }
  }

  // Sets the background first; the rounded outline then clips it along with the children.
  setBackgroundResource(background)
  clipToOutline = true
}

@Suppress("MISSING_DEPENDENCY_SUPERCLASS")
fun TextView.onTextChanged(action: (CharSequence?) -> Unit) {
  // Only onTextChanged forwards; the action gets the whole new text after each edit, not the
  // changed range.
  this.addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
      action(text)
    }
  })
}

fun EditText.showKeyboard() {
  // The input method shows the keyboard for the focused view, so focus is requested before the
  // call.
  requestFocus()
  val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
