@file:JvmName("ShiftStateKt")

package dorsavo.driver.ui.shift

import dorsavo.driver.utils.Event

/**
 * Pure reducer: returns a new state from the old one and never mutates it. One-shot signals are
 * wrapped in Event so they are handled once.
 */
fun shiftStateReducer(old: ShiftState, action: ShiftStateAction): ShiftState = when (action) {
    is ShiftStateAction.LockSuccess -> old.copy(lockSuccess = Event(Unit), inProgress = false)
    is ShiftStateAction.ShiftStatusChanged -> old.copy(statusChanged = Event(Unit), inProgress = false)
    is ShiftStateAction.SetCompanyInfo -> old.copy(
        user = action.data,
        enabledReports = action.reports,
        enabledMetrcDeliverySales = action.isEnabledMetrcDeliverySales
    )
    is ShiftStateAction.SetRegisterInfo -> old.copy(
        register = action.data,
        listAdapterItems = action.list,
        vehicle = action.data.vehicle,
        inProgress = false
    )
    // The previous vehicle becomes the selected one until another is picked
    is ShiftStateAction.SetVehicles -> old.copy(
        availableVehicles = action.data,
        vehicle = action.previousVehicle
    )
    is ShiftStateAction.SetCurrentVehicle -> old.copy(
        vehicle = action.data
    )
    is ShiftStateAction.SetPrintProgress -> old.copy(printInProgress = action.progress)
    is ShiftStateAction.Progress -> old.copy(inProgress = action.progress)
    is ShiftStateAction.Failure -> old.copy(
        error = Event(action.e),
        inProgress = false,
        printInProgress = false
    )
    is ShiftStateAction.SetShiftMoreAction -> when (action.type) {
        // Each more-action type is wrapped in a fresh Event, so choosing the same action twice
        // still triggers it again.
        ShiftMoreActionType.DROP_PAYOUT -> old.copy(shiftMoreAction = Event(ShiftMoreActionType.DROP_PAYOUT))
        ShiftMoreActionType.PRINT_X_REPORT -> old.copy(shiftMoreAction = Event(ShiftMoreActionType.PRINT_X_REPORT))
    }
}
