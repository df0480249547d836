/*
 * Preference key holding the printer settings JSON string.
 */
package dorsavo.driver.storage

internal const val KEY_PRINTER_SETTINGS = "pref_key_printer_settings_json"
