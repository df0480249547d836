/*
 * Immutable snapshot of the run screen. It holds the current run with its driven route, the
 * position of the in-transit order, ledger data and two loading flags, plus one-off signals
 * wrapped in Event. runReducer builds each new snapshot from the previous one and an action.
 */
package dorsavo.driver.ui.run

import com.google.android.gms.maps.model.LatLng
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.StopReason
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.manager.LedgerInfo
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

/**
 * With every default, the screen is empty and nothing is loading.
 */
data class RunState(
    val stopReasons: List<StopReason> = emptyList(),
    val run: Run? = null,
    val actualRoute: List<LatLng> = emptyList(),
    val inTransitOrderIndex: Int = 0,
    val ledgerInfo: LedgerInfo? = null,
    val stopReasonConfirmationEvent: Event<Unit>? = null,
    val error: Event<ErrorWrapper>? = null,
    val openOrderDetailsEvent: Event<Order>? = null,
    val runCompletedEvent: Event<Unit>? = null,
    val navigationEvent: Event<Order>? = null,
    val fulfillmentStartedEvent: Event<Order>? = null,
    val actionsProgress: Boolean = false,
    val inProgress: Boolean = false,
    val isOnDemandOffice: Boolean = false,
) : State
