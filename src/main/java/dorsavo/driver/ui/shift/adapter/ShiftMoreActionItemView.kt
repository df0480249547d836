/*
 * Adapts a ShiftMoreActionType into a CommonActionItemView row, using the enum ordinal as the
 * stable identifier and mapping each action type to its title string resource.
 */
package dorsavo.driver.ui.shift.adapter

import dorsavo.driver.R
import dorsavo.driver.ui.global.view.CommonActionItemView
import dorsavo.driver.ui.shift.ShiftMoreActionType

class ShiftMoreActionItemView(private val shiftMoreActionType: ShiftMoreActionType) :
    CommonActionItemView<ShiftMoreActionType>(shiftMoreActionType) {

    override val type: Int = 1

    override var identifier: Long = shiftMoreActionType.ordinal.toLong()

    override val title: Int
        get() = when (shiftMoreActionType) {
            ShiftMoreActionType.DROP_PAYOUT -> R.string.title_drop_payout
            ShiftMoreActionType.PRINT_X_REPORT -> R.string.button_print_x_report
        }

}
