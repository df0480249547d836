/*
 * Defines the closed set of actions passed to shiftStateReducer, which turns each one into an
 * updated copy of ShiftState. The object cases carry one-shot signals. The class cases carry data
 * such as company settings, register details, vehicles, progress flags or an error.
 */
package dorsavo.driver.ui.shift

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.data.model.session.User
import dorsavo.driver.data.model.session.Vehicle
import dorsavo.driver.ui.shift.adapter.ShiftItemView
import dorsavo.driver.utils.Action

sealed class ShiftStateAction : Action {
    object LockSuccess : ShiftStateAction()
    object ShiftStatusChanged : ShiftStateAction()

    class SetCompanyInfo(
        val data: User?,
        val isEnabledMetrcDeliverySales: Boolean,
        val reports: Boolean
    ) : ShiftStateAction()

    class SetRegisterInfo(
        val data: Register,
        val list: List<ShiftItemView>
    ) : ShiftStateAction()

    /**
     * previousVehicle is not stored on its own: the reducer makes it the current vehicle and
     * stores data as the vehicle list.
     */
    class SetVehicles(
        val previousVehicle: Vehicle?,
        val data: List<Vehicle>
    ) : ShiftStateAction()

    class SetCurrentVehicle(
        val data: Vehicle?
    ) : ShiftStateAction()

    class SetPrintProgress(val progress: Boolean) : ShiftStateAction()
    class SetShiftMoreAction(val type: ShiftMoreActionType) : ShiftStateAction()
    class Progress(val progress: Boolean) : ShiftStateAction()
    class Failure(val e: ErrorWrapper) : ShiftStateAction()
}
