/*
 * Holds the accepted-orders screen state and a pure reducer that returns an updated copy of it for
 * each action. SetOrders keeps only accepted or fulfilled orders and recomputes whether a new run
 * may start. SetRun can only withdraw that permission, never grant it.
 */
package dorsavo.driver.ui.accepted

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class AcceptedOrdersState(
    val acceptedOrders: List<Order> = emptyList(),

    val error: Event<ErrorWrapper>? = null,

    val run: Run? = null,
    val canStartNewRun: Boolean = false,

    val runStartedEvent: Event<Unit>? = null,

    val inProgress: Boolean = false
) : State

internal fun Order.isAcceptedOrFulfilled(): Boolean {
    return status == "accepted" || status == "fulfilled"
}

fun acceptedOrdersReducer(old: AcceptedOrdersState, action: AcceptedOrdersAction): AcceptedOrdersState {
    return when (action) {
        is AcceptedOrdersAction.SetOrders -> {
            val acceptedOrders = action.data.filter { it.isAcceptedOrFulfilled() }
            // A run may start only when none is set and an incoming order is verified. For
            // example, orders [verified, accepted] with run null give true, although the verified
            // order is left out of acceptedOrders.
            val canStartNewRun = old.run == null && action.data.any { it.status == "verified" }
            old.copy(acceptedOrders = acceptedOrders, canStartNewRun = canStartNewRun, inProgress = false)
        }
        is AcceptedOrdersAction.Progress -> old.copy(inProgress = action.progress)
        is AcceptedOrdersAction.Failure -> old.copy(error = Event(action.error), inProgress = false)
        is AcceptedOrdersAction.RunStarted -> old.copy(runStartedEvent = Event(Unit), inProgress = false)
        is AcceptedOrdersAction.SetRun -> old.copy(run = action.run, canStartNewRun = old.canStartNewRun && action.run == null)
    }
}
