/*
 * Runs the driver's run screen through a ReducerStore, whose RunState changes only when a
 * RunAction is dispatched. On creation it subscribes to the repository's run stream, which
 * supplies every run shown, and loads the stop reasons. Each run command first dispatches
 * ActionProgress(true) and then calls the repository in viewModelScope. A failure dispatches
 * Failure, and a success either dispatches nothing or dispatches a navigation or detail action.
 * performAction routes a RunActionButton to these commands, and updateRegisterLocation must be
 * called before returnToDelivery or stopDelivery to send a real position.
 */
package dorsavo.driver.ui.run

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.fold
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import dorsavo.driver.data.model.StopReason
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.data.model.run.RunActionButton
import dorsavo.driver.ext.isInTransit
import dorsavo.driver.manager.LedgerInfoManager
import dorsavo.driver.manager.RouteManager
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.storage.OnDemandConfigProvider
import dorsavo.driver.storage.RegisterSettingsProvider
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.launch

class RunViewModel(
    private val runRepository: RunRepository,
    private val orderRepository: OrderRepository,
    private val registerSettingsProvider: RegisterSettingsProvider,
    private val onDemandConfigProvider: OnDemandConfigProvider
) : ViewModel() {

    /**
     * The initial isOnDemandOffice is read once here, while isOnDemandOffice() below asks the
     * provider again on every call. This property is declared before the init block so that it is
     * already set when subscribeToRun and loadStopReasons use it.
     */
    private val store = ReducerStore(
        reducer = ::runReducer,
        initialState = RunState(
            isOnDemandOffice = onDemandConfigProvider.isOnDemandOffice()
        )
    )

    /**
     * Until updateRegisterLocation is called, returnToDelivery and stopDelivery send 0.0, 0.0 as
     * the coordinates.
     */
    var registerLocation = LatLng(
        /* latitude = */ 0.0,
        /* longitude = */ 0.0
    )

    init {
        subscribeToRun()
        loadStopReasons()
    }

    /**
     * Returns the same store instance that this class reduces into.
     */
    val state: ReducerStore<RunState, RunAction> get() = store

    private fun loadStopReasons() {
        viewModelScope.launch {
            runRepository.getStopReasons().fold(
                success = { store.reduce(RunAction.SetStopReasons(it)) },
                failure = { store.reduce(RunAction.Failure(it)) }
            )
        }
    }

    /**
     * Falls back to 0 while no run has been received, so a command issued before the first stream
     * emission sends run id 0.
     */
    fun getRunId() = store.value.run?.id ?: 0

    fun getOrdersCount() = registerSettingsProvider.getDisplayXOrdersCount()

    fun isOnDemandOffice(): Boolean = onDemandConfigProvider.isOnDemandOffice()

    fun isDisplayXOrders() = registerSettingsProvider.isDisplayXOrders()

    /**
     * A marker with a null tag yields null, and a tag that is not an Int makes the cast throw.
     */
    fun getMarkerOrderId(marker: Marker): Int? = (marker.tag as Int?)

    private fun subscribeToRun() {
        viewModelScope.launch {
            // For each emission, the route, ledger and sorted orders are derived from that single
            // run. A null run still dispatches SetRun with null data and a ledger built from an
            // empty list. sortedBy is stable and ascending, so sorting values 3, 1, 2 become 1, 2,
            // 3, and orders with equal values keep their stream order.
            runRepository.getRunStream().collect { run ->

                val routePath = RouteManager.getRoutePath(
                    raw = run?.actualRoute?.direction
                )

                val ledgerInfo = LedgerInfoManager.getFromOrders(
                    orders = run?.orders.orEmpty()
                )

                val sortedRun = run?.copy(
                    orders = run.orders.sortedBy { it.sorting }
                )

                store.reduce(
                    RunAction.SetRun(
                        data = sortedRun,
                        ledgerInfo = ledgerInfo,
                        actualRoute = routePath
                    )
                )
            }
        }
    }

    fun updateRegisterLocation(latLng: LatLng) {
        registerLocation = latLng
    }

    fun markArrivedAtOrder() {
        store.reduce(RunAction.ActionProgress(true))

        viewModelScope.launch {
            // On success, the details of the first in-transit order in the returned run are
            // opened. If no order is in transit, nothing more is dispatched.
            runRepository.arrivedAtOrder(getRunId()).fold(
                success = { openFirstInTransitOrder(it) },
                failure = { store.reduce(RunAction.Failure(it)) }
            )
        }
    }

    fun markArrivedAtHub() {
        store.reduce(RunAction.ActionProgress(true))

        viewModelScope.launch {
            // The success branch dispatches nothing here.
            runRepository.arrivedAtHub(getRunId()).fold(
                success = { },
                failure = { store.reduce(RunAction.Failure(it)) }
            )
        }
    }

    fun startDelivery() {
        store.reduce(RunAction.ActionProgress(true))

        viewModelScope.launch {
            // On success, navigation starts to the first in-transit order of the returned run, if
            // one exists.
            runRepository.startDelivery(getRunId()).fold(
                success = { run ->
                    run.orders
                         .firstOrNull { it.isInTransit }?.let {
                            store.reduce(RunAction.StartNavigation(it))
                        }
                },
                failure = { store.reduce(RunAction.Failure(it)) }
            )
        }
    }

    fun returnToDelivery() {
        store.reduce(RunAction.ActionProgress(true))

        viewModelScope.launch {
            // Same success handling as startDelivery, but this call also sends registerLocation.
            runRepository.returnToDelivery(
                runId = getRunId(),
                latitude = registerLocation.latitude,
                longitude = registerLocation.longitude
            ).fold(
                success = { run ->
                    run.orders.firstOrNull { it.isInTransit }?.let {
                        store.reduce(RunAction.StartNavigation(it))
                    }
                },
                failure = { store.reduce(RunAction.Failure(it)) }
            )
        }
    }

    fun onStartDelivery() {
        // The "pick_orders" state goes through returnToDelivery. Every other state, including a
        // missing run, goes through startDelivery.
        when (store.value.run?.state) {
            "pick_orders" -> returnToDelivery()
            else -> startDelivery()
        }
    }

    fun returnToHub() {
        store.reduce(RunAction.ActionProgress(true))

        viewModelScope.launch {
            runRepository.returnToHub(getRunId()).fold(
                success = { },
                failure = { store.reduce(RunAction.Failure(it)) }
            )
        }
    }

    fun stopDelivery(reason: StopReason) {
        store.reduce(RunAction.ActionProgress(true))

        viewModelScope.launch {
            // Sends the chosen reason together with registerLocation, and the success branch
            // dispatches nothing here.
            runRepository.stopDelivery(
                runId = getRunId(),
                reason = reason,
                latitude = registerLocation.latitude,
                longitude = registerLocation.longitude
            ).fold(
                success = { },
                failure = { store.reduce(RunAction.Failure(it)) }
            )
        }
    }

    fun completeRun() {
        store.reduce(RunAction.ActionProgress(true))

        viewModelScope.launch {
            runRepository.completeRun(getRunId()).fold(
                success = { store.reduce(RunAction.SetRunCompleted) },
                failure = { store.reduce(RunAction.Failure(it)) }
            )
        }
    }

    fun fetchCurrentRun() {
        // Uses the general Progress flag rather than ActionProgress, and clears it only on
        // success.
        store.reduce(RunAction.Progress(true))

        viewModelScope.launch {
            runRepository.fetchCurrentRun().fold(
                success = { store.reduce(RunAction.Progress(false)) },
                failure = { store.reduce(RunAction.Failure(it)) }
            )
        }
    }

    fun onMarkerClick(marker: Marker) {
        // The marker tag is matched against externalOrderId in the stored run's orders. A missing
        // tag, a missing run or no match does nothing.
        getMarkerOrderId(marker)?.let {
            store.value.run?.orders?.firstOrNull {
                order -> order.externalOrderId == it
            }?.let {
                openOrderDetails(it)
            }
        }
    }

    fun cancelOrder(order: Order) {
        // Success clears the general progress flag; any run update is expected through the run stream.
        store.reduce(RunAction.Progress(true))

        viewModelScope.launch {
            orderRepository.cancelOrder(order.externalOrderId).fold(
                success = { store.reduce(RunAction.Progress(false)) },
                failure = { store.reduce(RunAction.Failure(it)) }
            )
        }
    }

    fun performAction(action: RunActionButton?) {

        // A null button, or one not listed here, does nothing.
        when (action) {
            RunActionButton.START_DELIVERY -> onStartDelivery()
            RunActionButton.STOP_DELIVERY -> showStopReasonConfirmation()
            RunActionButton.ARRIVED -> markArrivedAtOrder()
            RunActionButton.COMPLETE_RUN -> completeRun()
            RunActionButton.RETURN_TO_HUB -> returnToHub()
            RunActionButton.RETURNED_TO_HUB -> markArrivedAtHub()
            // Reads the run already in the store, not a freshly fetched one.
            RunActionButton.ORDER_DETAILS -> openFirstInTransitOrder(store.value.run)
            RunActionButton.CONFIRM_CANCEL -> {
                // Stops delivery with a fixed reason code and an empty second field, with no
                // confirmation step.
                stopDelivery(StopReason("order_was_cancelled", ""))
            }
            RunActionButton.FULFILL -> {
                // Does nothing when there is no run or firstDeliveryOrder is null.
                store.value.run?.firstDeliveryOrder?.let {
                    startFulfillment(it)
                }
            }

            else -> { }
        }
    }

    fun openOrderDetails(order: Order) {
        store.reduce(RunAction.OpenOrderDetails(order))
    }

    /**
     * Shared by the success branch of markArrivedAtOrder and by the ORDER_DETAILS button. Orders
     * are scanned in their stored order, which the stream keeps sorted by sorting.
     */
    private fun openFirstInTransitOrder(run: Run?) {
        run?.orders?.firstOrNull {
            it.isInTransit
        }?.let {
            openOrderDetails(it)
        }
    }

    private fun startFulfillment(order: Order) {
        store.reduce(RunAction.FulfillmentStarted(order))
    }

    private fun showStopReasonConfirmation() {
        store.reduce(RunAction.ShowStopReasonConfirmation)
    }

}
