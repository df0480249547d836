package dorsavo.driver.ui.printer

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.printer.settings.PrinterSettings
import dorsavo.driver.ui.printer.adapter.PrinterItemView
import dorsavo.driver.utils.Event

/**
 * Printer items are mutable objects shared between successive states; the reducer flips their
 * flags in place, and copy() keeps the same list.
 */
data class PrinterListState(
    val printers: List<PrinterItemView> = listOf(),
    val defaultPrinterSettings: PrinterSettings? = null,
    val error: Event<ErrorWrapper>? = null,
    val printerTestProgress: Boolean = false,
    val printerActionsVisible: Boolean = false,
    val isLoading: Boolean = false
)

sealed class PrinterListAction {
    data class Progress(val progress: Boolean) : PrinterListAction()

    data class Failure(val error: ErrorWrapper) : PrinterListAction()

    data class PrinterTestProgress(val progress: Boolean) : PrinterListAction()

    data class PrinterListReceived(val printers: List<PrinterItemView>) : PrinterListAction()

    data class SetPrinterActionsVisibility(val isVisible: Boolean, val printerSettings: PrinterSettings?) :
        PrinterListAction()

    data class SetDefaultPrinter(val printerSettings: PrinterSettings) : PrinterListAction()

    data class RemoveFromDefault(val printerSettings: PrinterSettings) : PrinterListAction()
}

fun printerListReducer(old: PrinterListState, action: PrinterListAction): PrinterListState =
    when (action) {
        is PrinterListAction.SetDefaultPrinter -> {
            // Every item is reset, so only items whose settings equal the new default stay marked.
            old.printers.forEach {
                it.isDefault = action.printerSettings == it.printer
            }
            old.copy(defaultPrinterSettings = action.printerSettings)
        }

        is PrinterListAction.RemoveFromDefault -> {
            // Only the first matching item is unmarked.
            old.printers.find { action.printerSettings == it.printer }?.isDefault =
                false
            old.copy(defaultPrinterSettings = null)
        }

        is PrinterListAction.SetPrinterActionsVisibility -> {
            val item = old.printers.find { it.printer == action.printerSettings }
            // The selected item shows a spinner only when the action sheet closes while a test is
            // running; reopening the sheet clears it.
            item?.inProgress = !action.isVisible && old.printerTestProgress
            old.copy(printerActionsVisible = action.isVisible)
        }

        is PrinterListAction.PrinterListReceived ->
            old.copy(printers = action.printers, isLoading = false)

        is PrinterListAction.PrinterTestProgress -> {
            // Starting a test marks no item; finishing it clears every spinner.
            if (!action.progress) {
                old.printers.forEach {
                    it.inProgress = false
                }
            }
            old.copy(printerTestProgress = action.progress)
        }

        is PrinterListAction.Progress -> old.copy(isLoading = action.progress)

        is PrinterListAction.Failure -> {
            // A failure ends any test and load, so every spinner stops.
            old.printers.forEach {
                it.inProgress = false
            }
            old.copy(
                error = Event(action.error),
                printerTestProgress = false,
                isLoading = false
            )
        }
    }
