/*
 * Drives register 21's shift screen through each job: showing its status, opening with a vehicle
 * and starting cash, opening and closing with a cash count, dropping cash, and printing the X
 * report. Each test checks the result both on screen and in the backend's record of the register.
 * Every test first calls openShiftScreen, which signs the driver in and leaves the shift closed.
 * Backend values seeded before that call show on the first load. Values changed after it show only
 * once the activity pauses and resumes. The amount fields take cents: typing 12550 stores 125.5.
 */
package dorsavo.driver.shift

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import dorsavo.driver.R
import dorsavo.driver.manager.PrinterManager
import dorsavo.driver.printer.settings.PrinterSettings
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.robolectric.Shadows.shadowOf
import standin.StarPrinterStandIn

/** Shift jobs on register 21 (Downtown Hub), whose shift starts closed. */
class ShiftTest : ShiftScreenTest() {

    /**
     * Looks the register up again on each call, so a check made after a step sees what the app
     * just sent.
     */
    private fun register(): JSONObject = backendState { register(21) }

    /**
     * sheet waits until the more-actions fragment exists before its list is searched for the row
     * titled title.
     */
    private fun moreAction(title: String) {
        click(R.id.btnMoreActions)
        clickRow(sheet("shift_more_actions").findViewById(R.id.rvList), title)
    }

    @Test
    fun shiftStatusShowsTheRegister() {
        // Seeded before openShiftScreen so that the first load of the screen already shows these
        // amounts.
        backendState { register(21).put("opening_amount", 80).put("cash_in_drawer", 75).put("over", -5) }
        openShiftScreen()
        // rows first lays the list out at 1080 by 4000, so its rows exist as child views before
        // their texts are read.
        val rows = rows(view(R.id.rvShiftInfo)).map(::textOf)
        assertTrue(rows.toString(), "Opening amount \$80.00" in rows)
        assertTrue(rows.toString(), "Actual drawer \$75.00" in rows)
        // While the shift is closed, this button opens it; once the shift is open, the same button
        // closes it, as the cash-count test shows.
        assertEquals("Open shift", view<TextView>(R.id.btnOpenShift).text)
    }

    @Test
    fun opensTheShiftWithAVehicleAndStartingCash() {
        // With Metrc delivery sales on, the open button leads to the openShift form with a vehicle
        // field. Without it, as in the cash-count test, the button leads to shiftStateFragment.
        openShiftScreen(metrcSales = true)
        click(R.id.btnOpenShift)
        waitFor(R.id.openShift)

        click(R.id.etVehicle)
        clickRow(sheet("select_vehicle_list").findViewById(R.id.rvList), "Transit")
        assertEquals("Ford Transit 8XYZ987", view<EditText>(R.id.etVehicle).text.toString())

        click(R.id.etEnterAmount)
        sheet("open_shift_open_amount").run {
            // 12550 typed here comes back as opening_amount 125.5 below.
            findViewById<EditText>(R.id.etAmount).setText("12550")
            findViewById<View>(R.id.btnAmountDone).performClick()
        }
        idle()
        click(R.id.btnSubmit)
        waitFor(R.id.shiftFragment)
        register().let {
            assertEquals(1, it.getInt("status"))
            assertEquals(125.5, it.getDouble("opening_amount"), 0.001)
            assertEquals(32, it.getInt("vehicle_id"))
        }
        waitUntil { "Ford Transit" in texts() }

        // The PIN screen tells when the shift changed and who changed it.
        click(R.id.btnLeft)
        waitFor(R.id.menuFragment)
        click(R.id.btnLock)
        waitFor(R.id.registerPinFragment)
        // Today's date in MM.dd.yyyy, since the shift was opened moments earlier in this same
        // test.
        waitUntil { "Changed ${SimpleDateFormat("MM.dd.yyyy", Locale.US).format(Date())} by Dana D." in texts() }
    }

    @Test
    fun opensAndClosesTheShiftWithACashCount() {
        openShiftScreen()
        click(R.id.btnOpenShift)
        waitFor(R.id.shiftStateFragment)
        // 5000 cents is stored as an opening amount of 50.0.
        type(R.id.etAmount, "5000")
        click(R.id.btnDone)
        waitFor(R.id.shiftFragment)
        assertEquals(1, register().getInt("status"))
        assertEquals(50.0, register().getDouble("opening_amount"), 0.001)

        waitUntil { "Shift open" in texts() }
        // The shift is now open, so the same button closes it, again through shiftStateFragment
        // and a cash count.
        click(R.id.btnOpenShift)
        waitFor(R.id.shiftStateFragment)
        type(R.id.etAmount, "4875")
        click(R.id.btnDone)
        waitFor(R.id.shiftFragment)
        // Closing sets status 2 and stores the counted 48.75 as cash_in_drawer.
        assertEquals(2, register().getInt("status"))
        assertEquals(48.75, register().getDouble("cash_in_drawer"), 0.001)
        waitUntil { "Shift closed" in texts() }
    }

    @Test
    fun dropsCashAndRefusesAZeroAmount() {
        openShiftScreen()
        // The shift was opened elsewhere; the screen shows it when the driver comes back to it.
        backendState { register(21).put("status", 1).put("opening_amount", 100) }
        // Pausing and resuming makes the screen load the register again, so it picks up the status
        // set behind its back.
        controller.pause().resume()
        waitUntil { "Shift open" in texts() }
        moreAction("Drop")
        waitFor(R.id.dropPayoutFragment)

        // Done with no amount entered must leave the screen where it is; the destination check
        // below proves no navigation happened.
        click(R.id.btnDone)
        waitUntil { "Invalid amount" in texts() }
        assertEquals(R.id.dropPayoutFragment, destination())

        type(R.id.etAmount, "2000")
        click(R.id.btnDone)
        waitFor(R.id.shiftFragment)
        // A single recorded drop of 20.0 and a register drops total of 20.0 show that the 2000
        // cents went through exactly once.
        assertEquals(listOf(20.0), backendState { safeDrops.map { it.getDouble("amount") } })
        assertEquals(20.0, register().getDouble("drops"), 0.001)
    }

    @Test
    fun printsTheXReportOnTheDefaultPrinter() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        openShiftScreen()
        // Without a default printer the app offers the printer list.
        moreAction("x report")
        sheet("no_printers_found").findViewById<View>(R.id.btnPositive).performClick()
        waitFor(R.id.printerListFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(R.id.shiftFragment)

        StarPrinterStandIn().use { printer ->
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val device = adapter.getRemoteDevice("00:11:62:AA:BB:CC")
            shadowOf(device).setName("mPOP")
            shadowOf(adapter).setEnabled(true)
            shadowOf(adapter).setBondedDevices(setOf(device))
            GlobalContext.get().get<PrinterManager>()
                .setDefault(PrinterSettings(device.address, "mPOP", printer.portName, 0, printer.portSettings))
            moreAction("x report")
            waitUntil { printer.jobs.isNotEmpty() }
            // Only one X report is served, for register 21, although x report was chosen twice;
            // the first attempt stopped at the printer list.
            assertEquals(listOf(21), backendState { xReports.toList() })
            // Checks only that the first queued job is larger than 1000, not what it holds.
            assertTrue(printer.jobs.peek().size > 1000)
        }
    }
}
