/*
 * Turns package-control actions into state; AddQty changes the old state in place and returns it,
 * while the other actions return copies.
 */
@file:JvmName("PackageControlStateKt")

package dorsavo.driver.ui.pcq

import dorsavo.driver.utils.Event

fun packageControlReducer(
    old: PackageControlState,
    action: PackageControlAction
) = when (action) {
    is PackageControlAction.AddQty -> old.also {
        // position indexes the sorted wrapped package list, so an out-of-range value throws.
        old.packages[action.position].selectedQty += action.qty
        old.fulfilledItemsCount += action.qty
    }
    is PackageControlAction.Success -> old.copy(
        onSuccess = Event(action.items)
    )
    is PackageControlAction.Progress -> old.copy(
        inProgress = action.progress
    )
    is PackageControlAction.Failure -> old.copy(
        error = Event(action.error),
        inProgress = false
    )
}
