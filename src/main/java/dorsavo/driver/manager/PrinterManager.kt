/*
 * Stores the default printer's settings and checks them against printers found by a live search. A
 * stored default that no longer appears in the search is dropped.
 */
package dorsavo.driver.manager

import com.starmicronics.stario.PortInfo

import dorsavo.driver.printer.PrinterCommunication
import dorsavo.driver.printer.settings.PrinterSettings
import dorsavo.driver.storage.PrinterSettingsProvider

class PrinterManager(private val settingsProvider: PrinterSettingsProvider) {

    /**
     * Inside apply, the loaded settings are `this`. The non-local return gives null when nothing
     * was stored or its MAC address is not among the found printers; otherwise the loaded settings
     * are returned.
     */
    fun getDefault(): PrinterSettings? = settingsProvider.load().apply {
        val isPrinterInPaired = this != null && getAvailablePrinters().firstOrNull {
            it.macAddress == this.macAddress
        } != null

        if (!isPrinterInPaired) {
            clearDefaultPrinter()
            return null
        }
    }

    fun clearDefaultPrinter() {
        settingsProvider.clear()
    }

    fun getAvailablePrinters(): List<PortInfo> = PrinterCommunication.searchForPrinters()

    /**
     * Falls back to two-inch paper when there is no valid default.
     */
    fun getDefaultPaperSize() = getDefault()?.paperSize ?: PrinterSettings.PAPER_SIZE_TWO_INCH

    /**
     * Each call searches again and may clear a stale default as a side effect.
     */
    fun isDefault(printer: PrinterSettings): Boolean {
        return getDefault()?.macAddress == printer.macAddress
    }

    fun setDefault(printerSettings: PrinterSettings) {
        settingsProvider.store(printerSettings)
    }
}
