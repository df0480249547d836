/*
 * Holds one saved printer's identity, connection details and paper width as a parcelable value
 * object; the emulation is not stored but is looked up from modelIndex on every read.
 */
package dorsavo.driver.printer.settings

import android.os.Parcelable
import com.starmicronics.starioextension.StarIoExt
import dorsavo.driver.printer.ModelCapability
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrinterSettings(
    val macAddress: String,
    val modelName: String,
    val portName: String,
    val modelIndex: Int = -1,
    val portSettings: String = "mini",
    val paperSize: Int = PAPER_SIZE_TWO_INCH
) : Parcelable {

    /**
     * Nullable, so callers must handle a modelIndex that maps to no emulation, including the
     * default of -1.
     */
    val emulation: StarIoExt.Emulation?
        get() = ModelCapability.getEmulation(modelIndex)

    companion object {
        // Paper widths in printer dots; the default paperSize is the two-inch value.
        const val PAPER_SIZE_TWO_INCH = 384

        const val LANGUAGE_ENGLISH = 0

        const val PAPER_SIZE_THREE_INCH = 576

        const val PAPER_SIZE_FOUR_INCH = 832

        const val PAPER_SIZE_SK1_TWO_INCH = 432

        const val PAPER_SIZE_ESCPOS_THREE_INCH = 512
        const val PAPER_SIZE_DOT_THREE_INCH = 210

        // Interface-type prefix strings; each ends with a colon.
        const val IF_TYPE_ETHERNET = "TCP:"

        const val IF_TYPE_MANUAL = "Manual:"
        const val IF_TYPE_BLUETOOTH = "BT:"
        const val IF_TYPE_USB = "USB:"
    }
}
