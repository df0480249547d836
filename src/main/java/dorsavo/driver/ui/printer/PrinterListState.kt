/*
 * Holds the printer screen state and a reducer that turns each PrinterListAction into the next
 * state. The reducer returns a copy for flags such as progress, visibility and error. Per-row
 * default and progress flags are changed in place on the existing PrinterItemView objects, so both
 * states share those changed items.
 */
package dorsavo.driver.ui.printer

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.printer.settings.PrinterSettings
import dorsavo.driver.ui.printer.adapter.PrinterItemView
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

/**
 * printerTestProgress tracks a printer test separately from inProgress, which drives the list
 * refresh spinner.
 */
data class PrinterListState(
    val printers: List<PrinterItemView> = emptyList(),
    val defaultPrinterSettings: PrinterSettings? = null,
    val error: Event<ErrorWrapper>? = null,
    val printerTestProgress: Boolean = false,
    val printerActionsVisible: Boolean = false,
    val inProgress: Boolean = false,
) : State

fun printerListReducer(old: PrinterListState, action: PrinterListAction): PrinterListState =
    when (action) {
        is PrinterListAction.SetDefaultPrinter -> {
            // Every row's default flag is recomputed, so only rows equal to the new settings stay
            // default.
            old.printers.forEach {
                it.default = action.printerSettings == it.printer
            }
            old.copy(defaultPrinterSettings = action.printerSettings)
        }

        is PrinterListAction.RemoveFromDefault -> {
            // Only the first matching row is cleared. If nothing matches, only the stored default
            // settings are reset.
            old.printers.find { action.printerSettings == it.printer }?.default =
                false
            old.copy(defaultPrinterSettings = null)
        }

        is PrinterListAction.SetPrinterActionsVisibility -> {
            val item = old.printers.find { it.printer == action.printerSettings }
            // A row shows progress only while the actions dialog is hidden and a test is running.
            // For example, isVisible=false with printerTestProgress=true sets it to true, and
            // isVisible=true always sets it to false.
            item?.inProgress = !action.isVisible && old.printerTestProgress
            old.copy(printerActionsVisible = action.isVisible)
        }

        is PrinterListAction.PrinterListReceived ->
            old.copy(printers = action.printers, inProgress = false)

        is PrinterListAction.PrinterTestProgress -> {
            // Ending a test clears progress on every row, but starting one leaves rows untouched.
            if (!action.progress) {
                old.printers.forEach {
                    it.inProgress = false
                }
            }
            old.copy(printerTestProgress = action.progress)
        }

        is PrinterListAction.Progress -> old.copy(inProgress = action.progress)

        is PrinterListAction.Failure -> {
            // A failure resets all progress, both per row and the two global flags, and wraps the
            // error in a new Event.
            old.printers.forEach {
                it.inProgress = false
            }
            old.copy(
                error = Event(action.error),
                printerTestProgress = false,
                inProgress = false
            )
        }
    }
