/*
 * Lazily builds a ViewBinding from the fragment's current view on first read and caches it. The
 * cache is cleared after the view lifecycle is destroyed, and the next read binds the new view.
 * All access must happen on the main thread.
 */
package dorsavo.driver.ui.base

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Note: Methods of this class must be called from UI thread
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val viewBinder: (View) -> T,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        // Observing starts only once the fragment is CREATED, and then every new view lifecycle
        // owner gets its own cleanup observer.
        fragment.lifecycleScope.launchWhenCreated {
            fragment.viewLifecycleOwnerLiveData.observe(fragment) {
                // Lifecycle Observer that removes reference to binding instance
                it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        // Clearing is posted rather than done at once, so reads later in the same
                        // destroy pass still get the cached binding.
                        mainHandler.post { binding = null }
                    }
                })
            }
        }
    }

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): T {
        // requireView throws when no view exists, for example before onCreateView or after the
        // view is destroyed.
        return binding ?: viewBinder(thisRef.requireView()).also { binding = it }
    }

    companion object {
        @Deprecated("Use this instance carefully and never keep a reference to it. It exclusive for safe binding removal.",
            ReplaceWith(""))
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
