/*
 * Keeps the hub pending-orders screen state in a ReducerStore that receives input from two
 * repository streams and from one-shot user actions. The init block starts collecting pending
 * orders and the current run, then launches a fetch whose completion clears the initial progress
 * flag. Starting a run and verifying an order both set progress, call the run repository, and
 * reduce either a success action or a Failure into state. runStarted follows the latest run
 * emission and gates isSkipOrderScanInHub, while location is a plain holder that callers set and
 * read.
 */
package dorsavo.driver.ui.pending.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.google.android.gms.maps.model.LatLng
import dorsavo.driver.ext.isVerified
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.storage.RegisterSettingsProvider
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class HubPendingOrdersViewModel(
    private val orderRepository: OrderRepository,
    private val runRepository: RunRepository,
    private val registerSettingsProvider: RegisterSettingsProvider
) : ViewModel() {
    /**
     * Written only by observeRuns, so it stays false until a run emission reports isStarted.
     */
    var runStarted = false
    /**
     * Begins with inProgress true, and fetchOrders clears it once the initial fetch finishes.
     */
    val state = ReducerStore(::pendingOrdersReducer, HubPendingOrdersState(inProgress = true))
    private val location = MutableLiveData<LatLng>()

    init {
        observePendingOrders()
        observeRuns()
        fetchOrders()
    }

    fun proceedStartRun() {
        state.reduce(HubPendingOrdersAction.Progress(true))

        viewModelScope.launch {
            runRepository.startRun()
                .onSuccess { run ->
                    state.reduce(HubPendingOrdersAction.RunStarted)

                }.onFailure { throwable ->
                    state.reduce(HubPendingOrdersAction.Failure(throwable))
                }
        }
    }

    fun startRun() {
        val orders = state.value.orders
        // An empty order list passes all, so startRun then proceeds without any orders.
        val allVerified = orders.all { it.isVerified }
        if (allVerified) {
            proceedStartRun()
        } else {
            state.reduce(HubPendingOrdersAction.NotAllOrdersVerified)
        }
    }

    fun verifyOrder(orderId: Int) {
        state.reduce(HubPendingOrdersAction.Progress(true))

        viewModelScope.launch {
            runRepository.verifyOrder(orderId)
                .onSuccess { order ->
                    state.reduce(HubPendingOrdersAction.Progress(false))
                }.onFailure { throwable ->
                    state.reduce(HubPendingOrdersAction.Failure(throwable))
                }
        }
    }

    private fun observePendingOrders() {
        viewModelScope.launch {
            orderRepository.getPendingOrdersStream()
                .distinctUntilChanged()
                .collectLatest { orders ->
                    state.reduce(HubPendingOrdersAction.SetOrders(orders))
                }
        }
    }

    private fun observeRuns() {
        viewModelScope.launch {
            runRepository.getRunStream()
                .collectLatest { run ->
                    state.reduce(HubPendingOrdersAction.SetRun(run))
                    // A null run, meaning no current run, resets the flag to false.
                    runStarted = run != null && run.isStarted
                }
        }
    }

    fun fetchOrders() {
        viewModelScope.launch {
            orderRepository.fetchOrders()
                .onFailure { throwable ->
                    state.reduce(HubPendingOrdersAction.Failure(throwable))
                }

            // This runs after the fetch whatever its outcome, so progress is cleared on success
            // and also after a Failure has been reduced.
            state.reduce(HubPendingOrdersAction.Progress(false))
        }
    }

    fun getLocation(): LatLng? = location.value

    fun setLocation(latLng: LatLng) {
        this.location.value = latLng
    }

    /**
     * True only when the register setting is on and no started run has been observed.
     */
    fun isSkipOrderScanInHub(): Boolean =
        registerSettingsProvider.isSkipOrderScanInHub && !runStarted
}
