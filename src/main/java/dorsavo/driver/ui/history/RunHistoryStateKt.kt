/*
 * Computes the next RunHistoryState by copying the old one, so any field an action does not set
 * keeps its earlier value.
 */
@file:JvmName("RunHistoryStateKt")

package dorsavo.driver.ui.history

import dorsavo.driver.utils.Event

/**
 * SetHistoryItems and Failure both clear inProgress, while SetCompletedOrders leaves it as it was.
 * Failure keeps the loaded items and stores the error in a new Event.
 */
fun runHistoryReducer(old: RunHistoryState, action: RunHistoryAction) = when(action) {
    is RunHistoryAction.SetHistoryItems -> old.copy(historyItems = action.data, inProgress = false)
    is RunHistoryAction.Progress -> old.copy(inProgress = action.progress)
    is RunHistoryAction.Failure -> old.copy(error = Event(action.error), inProgress = false)
    is RunHistoryAction.SetCompletedOrders -> old.copy(orders = action.orders)
}
