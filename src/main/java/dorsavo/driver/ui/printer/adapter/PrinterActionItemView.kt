/*
 * Menu entry for a single PrinterAction, whose title string resource is chosen by an exhaustive
 * when over the action.
 */
package dorsavo.driver.ui.printer.adapter

import dorsavo.driver.R
import dorsavo.driver.ui.global.view.CommonActionItemView
import dorsavo.driver.ui.printer.PrinterAction

class PrinterActionItemView(
    action: PrinterAction
) : CommonActionItemView<PrinterAction>(action) {

    override val type: Int = 1

    /**
     * Built from the enum ordinal, so each action gets its own id, but reordering PrinterAction
     * changes the ids.
     */
    override var identifier: Long = action.ordinal.toLong()

    override val title: Int
        get() = when (action) {
            PrinterAction.SET_DEFAULT -> R.string.action_printer_set_as_default
            PrinterAction.REMOVE_DEFAULT -> R.string.action_printer_remove_default
            PrinterAction.TEST -> R.string.action_printer_test
        }
}
