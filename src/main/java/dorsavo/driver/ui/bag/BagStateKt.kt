/*
 * Reducer that returns a copy of the old BagState for each BagAction. Only the fields that action
 * concerns are changed, and the two progress flags are set independently.
 */
@file:JvmName("BagStateKt")

package dorsavo.driver.ui.bag

import dorsavo.driver.utils.Event

fun bagReducer(
        old: BagState,
        action: BagAction
): BagState = when (action) {
    is BagAction.SetBag -> old.copy(
            bag = action.data,
            bagInfo = action.bagInfo,
            bagHistoryInfo = action.bagHistoryInfo,
            inProgress = false
    )

    is BagAction.Failure -> old.copy(
            error = Event(action.error),
            inProgress = false,
            historyInProgress = false,
    ).apply {
        // These fields are cleared on the fresh copy, so the old state stays untouched. A failure
        // always resets both progress flags, but the bag data is cleared only when clearBag is
        // set.
        if (action.clearBag) {
            bag = null
            bagInfo = null
            bagHistoryInfo = null
        }
    }

    is BagAction.Progress -> old.copy(inProgress = action.progress)

    is BagAction.SetBagHistory -> old.copy(
            bagHistory = action.data,
            historyInProgress = false
    )

    is BagAction.HistoryProgress -> old.copy(historyInProgress = action.progress)
}
