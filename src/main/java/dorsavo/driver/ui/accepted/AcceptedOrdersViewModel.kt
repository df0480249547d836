/*
 * Feeds repository results into a reducer store that the screen reads through state. Construction
 * starts collectors for pending orders and runs plus an initial fetch, all in viewModelScope so
 * they end when the view model is cleared. Cancel and start-run first set progress, then reduce
 * only the outcome the code handles: a Failure, or RunStarted for a successful run. Order lists
 * and runs reach the state only through the streams.
 */
package dorsavo.driver.ui.accepted

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.google.android.gms.maps.model.LatLng

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.storage.RegisterSettingsProvider
import dorsavo.driver.utils.ReducerStore

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AcceptedOrdersViewModel(
    private val orderRepository: OrderRepository,
    private val runRepository: RunRepository,
    private val registerSettingsProvider: RegisterSettingsProvider,
) : ViewModel() {

    /**
     * Begins in progress so loading shows until fetchOrders reduces Progress(false).
     */
    private val stateStore = ReducerStore(
        ::acceptedOrdersReducer,
        AcceptedOrdersState(inProgress = true)
    )
    /**
     * Kept outside the reducer state; getLocation returns null until setLocation runs, and setting
     * value must happen on the main thread.
     */
    private val location = MutableLiveData<LatLng>()

    val state: ReducerStore<AcceptedOrdersState, AcceptedOrdersAction>
        get() = stateStore

    init {
        observePendingOrders()
        observeRuns()
        fetchOrders()
    }

    fun cancelOrder(order: Order) {
        state.reduce(AcceptedOrdersAction.Progress(true))
        viewModelScope.launch {
            // Success reduces nothing here, so no action from this call clears the progress flag.
            orderRepository.cancelOrder(order.externalOrderId).onFailure {
                state.reduce(AcceptedOrdersAction.Failure(it))
            }
        }
    }

    fun startRun() {
        state.reduce(AcceptedOrdersAction.Progress(true))
        viewModelScope.launch {
            runRepository.startRun()
                .onSuccess {
                    state.reduce(AcceptedOrdersAction.RunStarted)
                }.onFailure {
                    state.reduce(AcceptedOrdersAction.Failure(it))
                }
        }
    }

    fun observePendingOrders() {
        viewModelScope.launch {
            orderRepository.getPendingOrdersStream()
                .distinctUntilChanged()
                .collectLatest {
                    state.reduce(AcceptedOrdersAction.SetOrders(it))
                }
        }
    }

    fun observeRuns() {
        viewModelScope.launch {
            runRepository.getRunStream()
                .collectLatest {
                    state.reduce(AcceptedOrdersAction.SetRun(it))
                }
        }
    }

    fun fetchOrders() {
        viewModelScope.launch {
            orderRepository.fetchOrders().onFailure {
                state.reduce(AcceptedOrdersAction.Failure(it))
            }
            // Runs after a failure too, so progress is cleared whether the fetch failed or
            // succeeded.
            state.reduce(AcceptedOrdersAction.Progress(false))
        }
    }

    fun getInteractOrdersCount(): Int {
        return registerSettingsProvider.getDisplayXOrdersCount()
    }

    fun isDisplayXOrders(): Boolean {
        return registerSettingsProvider.isDisplayXOrders()
    }

    fun setLocation(latLng: LatLng) {
        location.value = latLng
    }

    fun getLocation(): LatLng? {
        return location.value
    }
}
