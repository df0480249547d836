/*
 * Turns each HubPendingOrdersAction into a copy of the previous HubPendingOrdersState, changing
 * only the fields that action concerns; one-shot signals get a fresh Event each time.
 */
@file:JvmName("HubPendingOrdersStateKt")

package dorsavo.driver.ui.pending.hub

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.utils.Event

fun pendingOrdersReducer(
    old: HubPendingOrdersState,
    action: HubPendingOrdersAction
): HubPendingOrdersState = when (action) {
    is HubPendingOrdersAction.SetOrders -> {
        // Uses the unfiltered list and the stored run, so no run plus one "verified" order gives
        // true.
        val canStartNewRun = old.run == null && action.data.any { it.status == "verified" }
        val orders = action.data.filter { !it.isAcceptedOrFulfilled }
        old.copy(orders = orders, canStartNewRun = canStartNewRun, inProgress = false)
    }
    is HubPendingOrdersAction.Progress -> old.copy(inProgress = action.progress)
    is HubPendingOrdersAction.Failure -> old.copy(error = Event(action.error), inProgress = false)
    is HubPendingOrdersAction.RunStarted -> old.copy(runStartedEvent = Event(Unit), inProgress = false)
    is HubPendingOrdersAction.SetRun -> old.copy(run = action.run, canStartNewRun = old.canStartNewRun && action.run == null)
    HubPendingOrdersAction.NotAllOrdersVerified -> old.copy(notAllOrdersVerifiedEvent = Event(Unit))
}

/**
 * These two statuses are dropped from the list by SetOrders.
 */
internal val Order.isAcceptedOrFulfilled: Boolean
    get() = (status == "accepted") || status == "fulfilled"
