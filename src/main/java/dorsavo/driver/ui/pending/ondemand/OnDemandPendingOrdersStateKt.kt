/*
 * Turns each action into a new state by copying the old one, so any field an action doesn't name
 * carries over. SetOrders splits orders by status and decides canStartNewRun from the run already
 * stored, so a run must be set before the orders for that check to see it. SetRun can only clear
 * the flag, never raise it.
 */
@file:JvmName("OnDemandPendingOrdersStateKt")

package dorsavo.driver.ui.pending.ondemand

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.utils.Event

fun pendingOrdersReducer(old: OnDemandPendingOrdersState, action: OnDemandPendingOrdersAction): OnDemandPendingOrdersState {
    return when (action) {
        is OnDemandPendingOrdersAction.SetOrders -> {
            // Status "fulfilled" goes to acceptedOrders as well; "verified" and every other status
            // stay in orders.
            val accepted = action.data.filter { it.isAcceptedOrFulfilled() }
            val notAccepted = action.data.filter { !it.isAcceptedOrFulfilled() }
            // A new run can only be started when there is no current run and some order is verified
            val canStartNewRun = old.run == null &&
                    action.data.any { it.status == "verified" }

            // Example: with no run and orders with statuses verified and accepted, orders holds
            // the verified one, acceptedOrders holds the accepted one, and canStartNewRun is true.
            old.copy(
                orders = notAccepted,
                acceptedOrders = accepted,
                canStartNewRun = canStartNewRun,
                inProgress = false
            )
        }

        is OnDemandPendingOrdersAction.Progress -> {
            old.copy(
                inProgress = action.progress
            )
        }

        is OnDemandPendingOrdersAction.Failure -> {
            old.copy(
                error = Event(action.error),
                inProgress = false
            )
        }

        is OnDemandPendingOrdersAction.RunStarted -> {
            old.copy(
                runStartedEvent = Event(Unit),
                inProgress = false
            )
        }

        is OnDemandPendingOrdersAction.SetRun -> {
            // A run that is set takes away the offer to start a new one.
            old.copy(
                run = action.run,
                canStartNewRun = old.canStartNewRun && action.run == null
            )
        }

        is OnDemandPendingOrdersAction.ViewAccepted -> {
            old.copy(
                viewAcceptedEvent = Event(Unit)
            )
        }
    }
}

/**
 * Compares exact, case-sensitive strings.
 */
private fun Order.isAcceptedOrFulfilled() = status == "accepted" || status == "fulfilled"
