/*
 * Feeds a ReducerStore from two repository streams, pending orders and the current run, which
 * start collecting in init along with a first fetch. Fetch, accept, decline and verify all go
 * through launchWithProgress, which turns progress on, runs the call, records any failure in the
 * state and turns progress off. The container reports location and calls initGlobalInfo, which
 * loads the company and reduces the current run once.
 */
package dorsavo.driver.ui.pending.ondemand

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.google.android.gms.maps.model.LatLng
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.session.Company
import dorsavo.driver.repository.global.GlobalRepository
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.storage.OnDemandConfigProvider
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Shared by the on-demand container and its pending tab. Orders reach the state through the local
 * pending-orders stream, which every fetch, accept and decline updates.
 */
class OnDemandPendingOrdersViewModel(
    private val orderRepository: OrderRepository,
    private val runRepository: RunRepository,
    private val globalRepository: GlobalRepository,
    onDemandConfigProvider: OnDemandConfigProvider,
) : ViewModel() {

    /**
     * Starts with inProgress true because init runs fetchOrders at once; the office flag is read
     * once, at creation.
     */
    val state = ReducerStore(
        ::pendingOrdersReducer,
        OnDemandPendingOrdersState(
            isOnDemandOffice = onDemandConfigProvider.isOnDemandOffice(),
            inProgress = true
        )
    )

    /**
     * Stays null until initGlobalInfo finishes, and after it when the company lookup fails.
     */
    var company: Company? = null

    /**
     * Last location reported by the container; null until the first fix.
     */
    var location: LatLng? = null
        private set

    /**
     * Both collectors are launched before the first fetch starts.
     */
    init {
        observePendingOrders()
        observeRuns()
        fetchOrders()
    }

    fun initGlobalInfo() {
        viewModelScope.launch {
            // Result.get gives null on failure, so a failed lookup leaves company null; a failed
            // run lookup leaves the state's run unchanged.
            company = globalRepository.getCompany().get()
            runRepository.getCurrentRun().onSuccess {
                state.reduce(OnDemandPendingOrdersAction.SetRun(it))
            }
        }
    }

    fun setLocation(latLng: LatLng) {
        location = latLng
    }

    /**
     * False while no run is known, since a null run makes the comparison false.
     */
    fun isRunStarted() = state.value.run?.isStarted == true

    fun viewAccepted() {
        state.reduce(OnDemandPendingOrdersAction.ViewAccepted)
    }

    fun fetchOrders() = launchWithProgress { orderRepository.fetchOrders() }

    fun acceptOrder(order: Order) = launchWithProgress { orderRepository.acceptOrder(order) }

    fun declineOrder(order: Order) = launchWithProgress { orderRepository.declineOrder(order) }

    fun verifyOrder(externalOrderId: Int) = launchWithProgress { runRepository.verifyOrder(externalOrderId) }

    /**
     * Progress is cleared when the call ends; its result reaches the state through the streams.
     */
    private fun launchWithProgress(block: suspend () -> Result<*, ErrorWrapper>) {
        // Set before the coroutine launches, so the state shows progress even before the call
        // begins.
        state.reduce(OnDemandPendingOrdersAction.Progress(true))
        viewModelScope.launch {
            // Example: a failed accept reduces Failure and then Progress(false); a successful one
            // reduces only Progress(false). With calls overlapping, the first to finish clears
            // progress while the others still run.
            block().onFailure { state.reduce(OnDemandPendingOrdersAction.Failure(it)) }
            state.reduce(OnDemandPendingOrdersAction.Progress(false))
        }
    }

    private fun observePendingOrders() {
        viewModelScope.launch {
            orderRepository.getPendingOrdersStream()
                .distinctUntilChanged()
                .collectLatest { state.reduce(OnDemandPendingOrdersAction.SetOrders(it)) }
        }
    }

    private fun observeRuns() {
        viewModelScope.launch {
            // Every run emission is reduced, even one equal to the last.
            runRepository.getRunStream().collectLatest {
                state.reduce(OnDemandPendingOrdersAction.SetRun(it))
            }
        }
    }
}
