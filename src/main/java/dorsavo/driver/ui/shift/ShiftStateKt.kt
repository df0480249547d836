/*
 * Pure reducer that builds the next ShiftState by copying the old one and changing only the fields
 * the action touches. One-shot signals for lock, status change, error and more-action choice are
 * wrapped in Event. The lock, status-change, register and failure actions also clear inProgress,
 * and Failure clears printProgress as well.
 */
@file:JvmName("ShiftStateKt")

package dorsavo.driver.ui.shift

import dorsavo.driver.utils.Event

fun shiftStateReducer(old: ShiftState, action: ShiftStateAction): ShiftState = when (action) {
    is ShiftStateAction.LockSuccess -> old.copy(lockEvent = Event(Unit), inProgress = false)
    is ShiftStateAction.ShiftStatusChanged -> old.copy(statusChanged = Event(Unit), inProgress = false)
    is ShiftStateAction.SetCompanyInfo -> old.copy(
        user = action.data,
        xReportEnabled = action.reports,
        isEnabledMetrcDeliverySales = action.isEnabledMetrcDeliverySales
    )
    is ShiftStateAction.SetRegisterInfo -> old.copy(
        register = action.data,
        infoList = action.list,
        currentVehicle = action.data.vehicle,
        inProgress = false
    )
    // The previous vehicle becomes the selected one until another is picked
    is ShiftStateAction.SetVehicles -> old.copy(
        vehicles = action.data,
        currentVehicle = action.previousVehicle
    )
    is ShiftStateAction.SetCurrentVehicle -> old.copy(
        currentVehicle = action.data
    )
    is ShiftStateAction.SetPrintProgress -> old.copy(printProgress = action.progress)
    is ShiftStateAction.Progress -> old.copy(inProgress = action.progress)
    is ShiftStateAction.Failure -> old.copy(
        error = Event(action.e),
        inProgress = false,
        printProgress = false
    )
    is ShiftStateAction.SetShiftMoreAction -> when (action.type) {
        // This when is used as an expression and has no else branch, so every ShiftMoreActionType
        // needs a branch here.
        ShiftMoreActionType.DROP_PAYOUT -> old.copy(eventMoreAction = Event(ShiftMoreActionType.DROP_PAYOUT))
        ShiftMoreActionType.PRINT_X_REPORT -> old.copy(eventMoreAction = Event(ShiftMoreActionType.PRINT_X_REPORT))
    }
}
