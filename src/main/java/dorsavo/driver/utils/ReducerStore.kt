/*
 * Holds a single state in LiveData and replaces it with reducer(current, action) on each reduce
 * call, notifying lifecycle-aware observers.
 */
package dorsavo.driver.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ReducerStore<S : State, A : Action>(private val reducer: (S, A) -> S, initialState: S) {
    private val state = MutableLiveData<S>(initialState)
    val value: S
        get() = state.value!!

    fun observe(owner: LifecycleOwner, observer: Observer<S>) =
        state.observe(owner, observer)

    /**
     * LiveData's value setter must run on the main thread.
     */
    fun reduce(action: A) {
        state.value = reducer(value, action)
    }
}
