/*
 * Converts PrinterSettings to and from a JSON string, using the same six keys in both directions
 * so that a saved string reads back into an equal settings object.
 */
package dorsavo.driver.printer.settings

import org.json.JSONException
import org.json.JSONObject

internal object PrinterJsonUtils {
    fun createJsonStringOfPrinterSetting(printerSettings: PrinterSettings): String {
        val json = JSONObject()
        // If a put fails, the keys added before it are still serialized and returned.
        try {
            json.put("MACAddress", printerSettings.macAddress)
            json.put("ModelName", printerSettings.modelName)
            json.put("PortName", printerSettings.portName)
            json.put("ModelIndex", printerSettings.modelIndex)
            json.put("PortSettings", printerSettings.portSettings)
            json.put("PaperSize", printerSettings.paperSize)
        } catch (e: JSONException) {
            // Ignore any json exceptions
        }
        return json.toString()
    }

    fun createPrinterSettingFromJsonString(jsonString: String): PrinterSettings? {
        // Malformed JSON or any missing key throws JSONException, so the whole parse returns null
        // rather than a partial object; the PrinterSettings defaults are never applied here.
        return try {
            val json = JSONObject(jsonString)
            PrinterSettings(
                macAddress = json.getString("MACAddress"),
                modelName = json.getString("ModelName"),
                portName = json.getString("PortName"),
                modelIndex = json.getInt("ModelIndex"),
                portSettings = json.getString("PortSettings"),
                paperSize = json.getInt("PaperSize")
            )
        } catch (e: JSONException) {
            null
        }
    }
}
