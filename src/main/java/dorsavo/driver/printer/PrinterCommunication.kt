/*
 * Prints a bitmap on a Star printer through StarIO and lists paired Bluetooth printers.
 * sendCommands builds raster commands for the printer's emulation and paper size, opens the port,
 * checks status, writes, and releases the port in every case. Each outcome, including a StarIO
 * exception, is returned as a Result.
 */
package dorsavo.driver.printer

import android.content.Context
import android.graphics.Bitmap
import com.starmicronics.stario.PortInfo
import com.starmicronics.stario.StarIOPort
import com.starmicronics.stario.StarIOPortException
import com.starmicronics.stario.StarResultCode
import dorsavo.driver.printer.functions.PrinterFunctions
import dorsavo.driver.printer.settings.PrinterSettings

internal object PrinterCommunication {
    data class Result(val success: Boolean, val message: String? = null, val code: Int = StarResultCode.SUCCESS)

    /** Prints the bitmap across the printer's paper width; the printer's status is read first. */
    fun sendCommands(context: Context, printer: PrinterSettings, bitmap: Bitmap): Result {
        val emulation = printer.emulation
            ?: return Result(false, "Unknown printer model", StarResultCode.FAILURE)
        val commands = PrinterFunctions.createRasterData(emulation, bitmap, printer.paperSize, true)
        var port: StarIOPort? = null
        return try {
            port = StarIOPort.getPort(printer.portName, printer.portSettings, 10000, context)
            val status = port.retreiveStatus()
            when {
                // The checks run in this order, so a printer with an open cover and no paper
                // reports only the cover. If any of the three holds, nothing is written.
                status.coverOpen -> Result(false, "Printer cover is open", StarResultCode.FAILURE)
                status.receiptPaperEmpty -> Result(false, "Receipt paper is empty", StarResultCode.FAILURE)
                status.offline -> Result(false, "Printer is offline", StarResultCode.FAILURE)
                else -> {
                    port.writePort(commands, 0, commands.size)
                    Result(true)
                }
            }
        } catch (e: StarIOPortException) {
            // The library's own error code and message are passed through unchanged.
            Result(false, e.message, e.errorCode)
        } finally {
            // If getPort threw, port is still null and there is nothing to release. A failure
            // while releasing is swallowed so it cannot replace the Result already chosen.
            try {
                port?.let { StarIOPort.releasePort(it) }
            } catch (e: StarIOPortException) {
                // the port is closed either way
            }
        }
    }

    /** The paired Bluetooth Star printers; empty while Bluetooth is off. */
    fun searchForPrinters(): List<PortInfo> = StarIOPort.searchPrinter("BT:")
}
