/*
 * Tests printer discovery and printing. Robolectric's Bluetooth adapter is given paired devices,
 * the list screen shows them, and its action sheet sets or removes the default kept by the Koin
 * PrinterManager. The printing tests send to a StarPrinterStandIn, which queues each received job.
 * Each job is compared with PrinterFunctions.createRasterData for the same bitmap, prefixed by a
 * zero byte. Setting paperEmpty makes the next print fail, which is checked through the error text
 * or the sendCommands result.
 */
package dorsavo.driver.printer

import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import dorsavo.driver.AppTest
import dorsavo.driver.R
import dorsavo.driver.manager.PrinterManager
import dorsavo.driver.printer.functions.PrinterFunctions
import dorsavo.driver.printer.settings.PrinterSettings
import dorsavo.driver.storage.PrinterSettingsProvider
import dorsavo.driver.ui.printer.PrinterActionsFragment
import dorsavo.driver.ui.printer.PrinterViewModel
import dorsavo.driver.ui.printer.toPrinterSettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import standin.StarPrinterStandIn
import java.time.Duration
import java.util.concurrent.TimeUnit.SECONDS

class PrinterTest : AppTest() {
    /**
     * The getter asks Koin on each use, so it returns the instance the app uses in the current
     * test.
     */
    private val manager get() = GlobalContext.get().get<PrinterManager>()

    /** Bluetooth on, with the given Star printers paired. */
    private fun pair(vararg macs: String) {
        // Each call replaces the bonded set, so a later pair call drops printers paired before.
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter())
        adapter.setEnabled(true)
        adapter.setBondedDevices(macs.map { mac ->
            ShadowBluetoothDevice.newInstance(mac).also { shadowOf(it).setName(NAME) }
        }.toSet())
    }

    private fun openList() {
        launch()
        navController.navigate(R.id.action_global_printerListFragment)
        waitFor(R.id.printerListFragment)
        // Half a second of main-looper time lets posted work run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun rows() = view<RecyclerView>(R.id.rvList).let { rv -> (0 until rv.childCount).map(rv::getChildAt) }

    /**
     * single() fails unless exactly one printer row is shown.
     */
    private fun isDefaultShown() = rows().single().findViewById<View>(R.id.imDefault).visibility == View.VISIBLE

    /**
     * Returns null once the sheet is dismissed, which the tests use to check that it closed.
     */
    private fun sheet() =
        screen().childFragmentManager.findFragmentByTag("printer_actions_fragment") as PrinterActionsFragment?

    private fun actionRows() = sheet()!!.requireView().findViewById<RecyclerView>(R.id.rvActions)
        .let { rv -> (0 until rv.childCount).map(rv::getChildAt) }

    private fun actionTitles() = actionRows().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }

    private fun clickAction(title: String) {
        actionRows().first { it.findViewById<TextView>(R.id.tvTitle).text == title }.performClick()
        idle()
    }

    /**
     * Tapping the only row opens the action sheet; its second title depends on whether that
     * printer is the default.
     */
    private fun openActions(): List<String> {
        rows().single().performClick()
        idle()
        return actionTitles()
    }

    /**
     * Keeps the paired MAC and NAME but takes the port name and port settings from standIn, so
     * prints reach it.
     */
    private fun standInPrinter(standIn: StarPrinterStandIn) = PrinterSettings(
        MAC, NAME, standIn.portName, ModelCapability.getModel(NAME), standIn.portSettings, 576,
    )

    @Test
    fun withNoPrinterFoundTheListSaysSo() {
        openList()
        assertEquals(0, rows().size)
        val empty = view<TextView>(R.id.vEmptyList)
        assertEquals("No printers found", empty.text)
        // Alpha 1 shows the empty label; once a printer is found it drops to 0.
        assertEquals(1f, empty.alpha)
    }

    @Test
    fun setsAFoundPrinterAsTheDefault() {
        pair(MAC)
        openList()
        assertEquals(0f, view<TextView>(R.id.vEmptyList).alpha)
        val row = rows().single()
        // Bluetooth printers are listed with a "BT:" prefix on the device name.
        assertEquals("BT:$NAME", row.findViewById<TextView>(R.id.tvName).text)
        assertEquals(MAC, row.findViewById<TextView>(R.id.tvMacAddress).text)
        assertFalse(isDefaultShown())

        assertEquals(listOf("Test print", "Set as default"), openActions())
        clickAction("Set as default")
        // Choosing an action closes the sheet.
        assertNull(sheet())
        assertTrue(isDefaultShown())
        assertEquals(MAC, manager.getDefault()?.macAddress)
    }

    @Test
    fun removesTheDefaultPrinter() {
        pair(MAC)
        // The default is set before the list opens, so the row marks it from the start.
        manager.setDefault(manager.getAvailablePrinters().single().toPrinterSettings())
        openList()
        assertTrue(isDefaultShown())

        assertEquals(listOf("Test print", "Remove default"), openActions())
        clickAction("Remove default")
        assertNull(sheet())
        assertFalse(isDefaultShown())
        assertNull(manager.getDefault())
    }

    @Test
    fun testPrintArrivesAtThePrinterAsBuilt() = StarPrinterStandIn().use { standIn ->
        pair(MAC)
        openList()
        openActions()
        // The found printer is a Bluetooth one; the sheet's action is pointed at the LAN stand-in.
        val viewModel = ViewModelProvider(navController.getBackStackEntry(R.id.navigationPrinters))[PrinterViewModel::class.java]
        val printer = standInPrinter(standIn)
        // Requesting actions for printer makes the sheet's actions act on it.
        viewModel.getActionsForPrinter(printer)

        clickAction("Test print")
        // Waits up to ten seconds; on a timeout, poll returns null and the array comparison fails.
        val job = standIn.jobs.poll(10, SECONDS)
        val built = PrinterFunctions.createRasterData(printer.emulation!!, viewModel.createTestBitmap(576), 576, true)
        // The job is one zero byte followed by the raster data built from the same test bitmap at
        // width 576.
        assertArrayEquals(byteArrayOf(0) + built, job)
        // Waiting for the progress to end keeps the second print from overlapping the first.
        waitUntil { !viewModel.state.value.printerTestProgress }
        assertTrue(texts().none { it == "Receipt printer error" })

        standIn.paperEmpty = true
        clickAction("Test print")
        waitUntil { "Receipt printer error" in texts() }
    }

    @Test
    fun printsABitmapOnTheDefaultPrinter() = StarPrinterStandIn().use { standIn ->
        pair(MAC)
        manager.setDefault(standInPrinter(standIn))
        val printer = manager.getDefault()!!
        val bitmap = Bitmap.createBitmap(576, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }

        // sendCommands returns its result directly, without going through any screen.
        assertTrue(PrinterCommunication.sendCommands(context, printer, bitmap).success)
        val built = PrinterFunctions.createRasterData(printer.emulation!!, bitmap, 576, true)
        assertArrayEquals(byteArrayOf(0) + built, standIn.jobs.poll(10, SECONDS))

        standIn.paperEmpty = true
        val result = PrinterCommunication.sendCommands(context, printer, bitmap)
        // The failure carries the paper-empty message.
        assertEquals(false to "Receipt paper is empty", result.success to result.message)

        // A default printer that is no longer paired is forgotten.
        pair(OTHER_MAC)
        // With only OTHER_MAC paired, the default is gone both from the manager and from the
        // stored settings.
        assertNull(manager.getDefault())
        assertNull(GlobalContext.get().get<PrinterSettingsProvider>().load())
    }

    companion object {
        /**
         * ModelCapability.getModel derives the printer model from this device name.
         */
        const val NAME = "TSP143IIIBI"
        const val MAC = "00:11:62:0A:0B:01"
        const val OTHER_MAC = "00:11:62:0A:0B:02"
    }
}
