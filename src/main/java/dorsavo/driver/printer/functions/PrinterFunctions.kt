/*
 * Builds one Star printer command byte array for a single image: the bitmap is rendered at the
 * given width, then a partial cut with paper feed ends the document.
 */
package dorsavo.driver.printer.functions

import android.graphics.Bitmap
import com.starmicronics.starioextension.ICommandBuilder
import com.starmicronics.starioextension.StarIoExt

internal object PrinterFunctions {
    fun createRasterData(
        emulation: StarIoExt.Emulation, bitmap: Bitmap, width: Int, bothScale: Boolean
    ): ByteArray {
        val builder: ICommandBuilder = StarIoExt.createCommandBuilder(emulation)
        builder.beginDocument()
        builder.appendBitmap(bitmap, false, width, bothScale)
        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed)
        builder.endDocument()
        return builder.getCommands()
    }
}
