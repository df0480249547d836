/*
 * Passes fragment arguments through a Bundle: withArgs fills it, and argument reads a key back
 * lazily.
 */
package dorsavo.driver.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

inline fun <reified T> Fragment.argument(key: String): Lazy<T> {
    // A Bundle that lacks the key fails here, when the delegate is created, not at first read.
    if (arguments?.containsKey(key) == false) {
        throw IllegalArgumentException(
            "Fragment ${this::class.simpleName} required argument with key: $key. Please use withArgs function to add parameters to fragment instance."
        )
    }
    return lazy(LazyThreadSafetyMode.NONE) {
        // With reified T, the cast throws ClassCastException on first access if the stored value
        // has another type.
        arguments!!.get(key) as T
    }
}

fun <T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T = this.apply {
    arguments = Bundle().apply(argsBuilder)
}
