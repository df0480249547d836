/*
 * Drives the printer list screen: it discovers printers, turns each port into settings, flags the
 * default, and runs test prints. Every UI change goes through the ReducerStore as an action, while
 * printerManager stores the default choice. Discovery starts in init, so building the view model
 * already triggers a scan. getActionsForPrinter records selectedPrinter, which
 * setPrinterActionsVisibility later passes on, so it should be called first. Test prints render
 * and send a bitmap off the main thread, then report either success or a wrapped error.
 */
package dorsavo.driver.ui.printer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.starmicronics.stario.PortInfo

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.manager.PrinterManager
import dorsavo.driver.printer.ModelCapability
import dorsavo.driver.printer.PrinterCommunication
import dorsavo.driver.printer.settings.PrinterSettings
import dorsavo.driver.ui.printer.adapter.PrinterItemView
import dorsavo.driver.utils.ReducerStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrinterViewModel(private val printerManager: PrinterManager) : ViewModel() {
    var selectedPrinter: PrinterSettings? = null
        private set
    val state: ReducerStore<PrinterListState, PrinterListAction> =
        ReducerStore(::printerListReducer, PrinterListState())

    init {
        getPrintersList()
    }

    fun createTestBitmap(totalWidth: Int): Bitmap {
        val height = 100
        val bitmap: Bitmap = Bitmap.createBitmap(totalWidth, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            style = Paint.Style.FILL
            textSize = 50f
        }
        // Centers the text horizontally: with a width of 384 and a measured text width of 300,
        // xPos is 42. Text wider than the bitmap gives a negative start and is clipped.
        val xPos = (totalWidth / 2f - (paint.measureText("Printer test!") / 2))
        // The y value is the text baseline, so the glyphs sit mostly in the upper half of the
        // 100-pixel strip.
        canvas.drawText("Printer test!", xPos, height / 2f, paint)

        return bitmap
    }

    fun loadDefaultPrinter() {
        printerManager.getDefault()?.apply {
            state.reduce(PrinterListAction.SetDefaultPrinter(this))
        }
    }

    fun getActionsForPrinter(printer: PrinterSettings): List<PrinterAction> {
        // This has a side effect: it remembers the printer so that setPrinterActionsVisibility can
        // attach it to its action.
        selectedPrinter = printer
        val actions = mutableListOf(PrinterAction.TEST)

        if (printerManager.isDefault(printer)) {
            actions.add(PrinterAction.REMOVE_DEFAULT)
        } else {
            actions.add(PrinterAction.SET_DEFAULT)
        }
        return actions
    }

    fun getPrintersList() {
        state.reduce(PrinterListAction.Progress(true))
        viewModelScope.launch {
            // The default is read when the coroutine starts, so the flags use whatever default is
            // already in state; loadDefaultPrinter refreshes it only after the list is reduced.
            val defaultPrinter = state.value.defaultPrinterSettings
            val list = printerManager.getAvailablePrinters().map { portInfo ->
                val settings = portInfo.toPrinterSettings()
                // A printer is flagged as default by matching MAC addresses; with no default in
                // state, no item is flagged.
                PrinterItemView(settings, portInfo.macAddress == defaultPrinter?.macAddress)
            }
            state.reduce(PrinterListAction.PrinterListReceived(list))
            loadDefaultPrinter()
        }
    }

    fun removeFromDefault(printer: PrinterSettings) {
        state.reduce(PrinterListAction.RemoveFromDefault(printer))
        printerManager.clearDefaultPrinter()
    }

    fun setDefaultPrinter(printer: PrinterSettings) {
        state.reduce(PrinterListAction.SetDefaultPrinter(printer))
        printerManager.setDefault(printer)
    }

    fun testPrinter(printer: PrinterSettings, context: Context) {
        state.reduce(PrinterListAction.PrinterTestProgress(true))
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                // The paper size doubles as the bitmap width in pixels.
                val bitmap = createTestBitmap(printer.paperSize)
                PrinterCommunication.sendCommands(context = context, printer = printer, bitmap = bitmap)
            }
            // Success only clears the test progress; failure reduces a Failure action carrying the
            // result's message and code.
            if (result.success) state.reduce(PrinterListAction.PrinterTestProgress(false))
            else state.reduce(PrinterListAction.Failure(ErrorWrapper.Printer.General(result.message, result.code)))
        }
    }

    fun setPrinterActionsVisibility(isVisible: Boolean) {
        state.reduce(PrinterListAction.SetPrinterActionsVisibility(isVisible, selectedPrinter))
    }
}

fun PortInfo.toPrinterSettings(): PrinterSettings {
    val driverName =
        if (modelName.isNullOrEmpty()) portName.split(":")[1] else modelName
    val model = ModelCapability.getModel(driverName)
    // A model index of -1 gets fixed fallback settings: "mini" port settings and two-inch paper.
    if (model == -1)
        return PrinterSettings(
            macAddress = macAddress,
            modelName = driverName,
            portName = portName,
            modelIndex = model,
            portSettings = "mini",
            paperSize = PrinterSettings.PAPER_SIZE_TWO_INCH
        )
    val modelInfo = ModelCapability.getModelInfo(model)
    return PrinterSettings(
        macAddress = macAddress,
        modelName = driverName,
        portName = portName,
        modelIndex = model,
        portSettings = modelInfo?.defaultPortSettings ?: "mini",
        paperSize = modelInfo?.defaultPaperSize ?: PrinterSettings.PAPER_SIZE_TWO_INCH,
    )
}
