/*
 * Lets a fragment declare its binding property as a delegate backed by
 * FragmentViewBindingDelegate.
 */
@file:JvmName("FragmentViewBindingKt")

package dorsavo.driver.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <T : ViewBinding> Fragment.viewBinding(noinline viewBinder: (View) -> T) =
    FragmentViewBindingDelegate(viewBinder, this)
