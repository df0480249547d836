/*
 * Fades a placeholder view in when a FastAdapter has no items and out when it has some, and ties
 * the data observer to a lifecycle. The constructor subscribes to the owner, ON_CREATE registers
 * the adapter observer and ON_DESTROY removes it.
 */
package dorsavo.driver.ui.global.view

import android.view.View

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.FastAdapter

import java.util.concurrent.atomic.AtomicBoolean

class EmptyViewHelper(
    lifecycleOwner: LifecycleOwner,
    val adapter: FastAdapter<*>,
    val view: View
) : LifecycleObserver {

    /**
     * Records whether the observer is attached, so unregister never calls
     * unregisterAdapterDataObserver for an unregistered observer, which would throw
     * IllegalStateException.
     */
    private var registered = AtomicBoolean(false)

    /**
     * Updates the placeholder on full changes and on item-range insertions and removals.
     */
    private val listener = object : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            super.onChanged()
            updateEmptyState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateEmptyState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateEmptyState()
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Animates alpha over 200 ms, to 0 when itemCount is positive and to 1 when it is zero. The
     * view stays in the layout either way, and before the first notification it keeps its current
     * alpha.
     */
    private fun updateEmptyState() {
        view.animate()
            .alpha(if (adapter.itemCount > 0) 0f else 1f)
            .setDuration(200)
            .start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun register() {
        adapter.registerAdapterDataObserver(listener)

        registered.set(true)
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Keep
    fun unregister() {
        if (registered.get()) {
            adapter.unregisterAdapterDataObserver(listener)

            registered.set(false)
        }
    }
}
