/*
 * Messages for the printer list's state handling, one subclass per change. They cover a default
 * printer being set or removed, the actions sheet being shown or hidden, a loaded list, test or
 * general progress, and a failure.
 */
package dorsavo.driver.ui.printer

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.printer.settings.PrinterSettings
import dorsavo.driver.ui.printer.adapter.PrinterItemView
import dorsavo.driver.utils.Action

sealed class PrinterListAction : Action {

    class SetDefaultPrinter(val printerSettings: PrinterSettings) : PrinterListAction()
    /**
     * printerSettings is nullable, so this can be sent without a printer.
     */
    class SetPrinterActionsVisibility(val isVisible: Boolean, val printerSettings: PrinterSettings?) : PrinterListAction()
    class RemoveFromDefault(val printerSettings: PrinterSettings) : PrinterListAction()
    class PrinterListReceived(val printers: List<PrinterItemView>) : PrinterListAction()
    class PrinterTestProgress(val progress: Boolean) : PrinterListAction()
    class Progress(val progress: Boolean) : PrinterListAction()
    class Failure(val error: ErrorWrapper) : PrinterListAction()
}
