/*
 * Exercises the receipt screen of order H-1003 after a cash payment: printing on a default
 * Bluetooth printer, and emailing the receipt. receipt() reaches the screen through the checkout
 * helpers. The print test then adds a bonded device, registers the StarPrinterStandIn port as the
 * default printer through PrinterManager, and checks the bytes it receives.
 */
package dorsavo.driver.checkout

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.widget.EditText
import android.widget.ImageView
import dorsavo.driver.AppTest
import dorsavo.driver.R
import dorsavo.driver.manager.PrinterManager
import dorsavo.driver.order.findText
import dorsavo.driver.printer.ModelCapability
import dorsavo.driver.printer.settings.PrinterSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import standin.StarPrinterStandIn

class ReceiptTest : AppTest() {

    /** Order H-1003 paid in cash, on its receipt screen. */
    private fun receipt() {
        openCheckout()
        pay(R.string.payment_method_cash)
        click(R.id.btnMarkAsPaid)
        waitFor(R.id.receiptFragment)
    }

    @Test
    fun printsTheReceiptOnTheDefaultPrinterAndFinishes() {
        // Bluetooth connect and scan permissions are granted before the flow starts, so they are
        // already held when printing begins.
        shadowOf(context as Application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        receipt()
        // The test waits for the receipt image, and by then the backend must have produced exactly
        // one receipt, for order 1003.
        waitUntil { view<ImageView>(R.id.ivReceipt).drawable != null }
        assertEquals(listOf(1003), backendState { printedReceipts.toList() })
        // use closes the printer when the block ends, also when an assertion fails inside it.
        StarPrinterStandIn().use { printer ->
            val mac = "00:11:62:0A:0B:01"
            shadowOf(BluetoothAdapter.getDefaultAdapter()).apply {
                setEnabled(true)
                // The bonded device's address and name match the PrinterSettings below, so the
                // default printer resolves to a device the adapter reports.
                setBondedDevices(setOf(ShadowBluetoothDevice.newInstance(mac).also { shadowOf(it).setName("mPOP") }))
            }
            GlobalContext.get().get<PrinterManager>().setDefault(
                PrinterSettings(mac, "mPOP", printer.portName, ModelCapability.getModel("mPOP"), printer.portSettings)
            )
            click(R.id.btnPrintReceipt)
            waitUntil { printer.jobs.isNotEmpty() }
            // peek reads the first job without removing it; more than 1000 bytes shows that real
            // receipt data arrived, not just a command.
            assertTrue(printer.jobs.peek().size > 1000)
        }
        waitFor(R.id.orderSuccessFragment)
        assertTrue(texts().contains(context.getString(R.string.format_order_success_delivered, "H-1003")))
        click(R.id.btnNextOrder)
        waitFor(R.id.runFragment)
    }

    @Test
    fun emailsTheReceiptToAValidAddressOnly() {
        receipt()
        val email = view<EditText>(R.id.etEmail)
        // The field starts filled with the address the order already carries.
        assertEquals("alex.kim@example.test", email.text.toString())
        // The empty and the incomplete address both leave the error on the field and send nothing.
        listOf("", "alex.kim@").forEach {
            type(R.id.etEmail, it)
            click(R.id.tvSendEmail)
            assertEquals(context.getString(R.string.error_email), email.error?.toString())
        }
        type(R.id.etEmail, "alex@example.test")
        click(R.id.tvSendEmail)
        waitFor(R.id.orderSuccessFragment)
        // Exactly one email went out, recorded as the order id paired with the corrected address.
        assertEquals(listOf(1003 to "alex@example.test"), backendState { emailedReceipts.toList() })
    }
}
