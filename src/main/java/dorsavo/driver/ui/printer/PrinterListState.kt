package dorsavo.driver.ui.printer

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.printer.settings.PrinterSettings
import dorsavo.driver.ui.printer.adapter.PrinterItemView
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

/**
 * printerTestProgress and printerActionsVisible are separate from inProgress, which only drives
 * the pull-to-refresh spinner.
 */
data class PrinterListState(
    val printers: List<PrinterItemView> = emptyList(),
    val defaultPrinterSettings: PrinterSettings? = null,
    val error: Event<ErrorWrapper>? = null,
    val printerTestProgress: Boolean = false,
    val printerActionsVisible: Boolean = false,
    val inProgress: Boolean = false,
) : State
