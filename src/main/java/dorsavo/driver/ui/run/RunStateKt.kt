/*
 * A pure reducer turns each RunAction into the next RunState. It copies the old state and changes
 * only the fields that action names, so every other field carries over unchanged, including
 * earlier events.
 */
@file:JvmName("RunStateKt")

package dorsavo.driver.ui.run

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ext.isInTransit
import dorsavo.driver.utils.Event

/**
 * Returns the position of the first in-transit order, for example 1 for [delivered, inTransit,
 * pending]. A null list or no match falls back to 0, which is the same result as having the first
 * order in transit.
 */
private fun indexOfInTransit(orders: List<Order>?): Int {
    return orders?.indexOfFirst { it.isInTransit }
        ?.takeIf { it >= 0 }
        ?: 0
}

/**
 * Each signalling action wraps its payload in a new Event instance. SetRun clears only
 * actionsProgress, whereas Failure and SetRunCompleted clear both flags.
 */
fun runReducer(old: RunState, action: RunAction): RunState = when (action) {
    is RunAction.SetRunCompleted -> old.copy(
        runCompletedEvent = Event(Unit),
        actionsProgress = false,
        inProgress = false,
    )
    is RunAction.StartNavigation -> old.copy(navigationEvent = Event(action.order))
    is RunAction.SetRun -> old.copy(
        run = action.data,
        actualRoute = action.actualRoute,
        inTransitOrderIndex = indexOfInTransit(action.data?.orders),
        ledgerInfo = action.ledgerInfo,
        actionsProgress = false,
    )
    is RunAction.SetStopReasons -> old.copy(stopReasons = action.data)
    is RunAction.Progress -> old.copy(inProgress = action.progress)
    is RunAction.ActionProgress -> old.copy(actionsProgress = action.progress)
    is RunAction.Failure -> old.copy(
        error = Event(action.error),
        actionsProgress = false,
        inProgress = false,
    )
    is RunAction.ShowStopReasonConfirmation -> old.copy(stopReasonConfirmationEvent = Event(Unit))
    is RunAction.OpenOrderDetails -> old.copy(
        openOrderDetailsEvent = Event(action.order),
        actionsProgress = false,
    )
    is RunAction.FulfillmentStarted -> old.copy(
        fulfillmentStartedEvent = Event(action.order),
        inProgress = false,
    )
}
