/*
 * Persists PrinterSettings as one JSON string in SharedPreferences, handing conversion in both
 * directions to PrinterJsonUtils.
 */
package dorsavo.driver.storage

import android.content.SharedPreferences
import dorsavo.driver.printer.settings.PrinterJsonUtils
import dorsavo.driver.printer.settings.PrinterSettings

class PrinterSettingsProvider (private val prefs: SharedPreferences) : IStorage<PrinterSettings> {

    override fun load(): PrinterSettings? {
        // A missing key is passed on as an empty string; what load returns then depends on
        // PrinterJsonUtils.
        val printerSettingsJson = prefs.getString(KEY_PRINTER_SETTINGS, "") ?: ""
        return PrinterJsonUtils.createPrinterSettingFromJsonString(printerSettingsJson)
    }

    override fun store(data: PrinterSettings) {
        val jsonString = PrinterJsonUtils.createJsonStringOfPrinterSetting(data)
        prefs.edit().putString(KEY_PRINTER_SETTINGS, jsonString).apply()
    }

    override fun clear() {
        prefs.edit().remove(KEY_PRINTER_SETTINGS).apply()
    }
}
