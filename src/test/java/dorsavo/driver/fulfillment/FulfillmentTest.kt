/*
 * Covers order fulfilment for register 22: scanning package barcodes, adding items by hand,
 * choosing among packages that share a barcode, controlling packages by hand, deleting an item,
 * and adding time once it has run out. openFulfillment prepares the order in the backend, signs
 * in, opens the order and starts fulfilment. The tests then act through the rows of the lists on
 * screen. Progress is read back from the order items' fulfilled amounts in the backend.
 */
package dorsavo.driver.fulfillment

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dorsavo.barcodex.BarcodeX
import dorsavo.driver.AppTest
import dorsavo.driver.R
import dorsavo.driver.order.clickText
import dorsavo.driver.order.findText
import dorsavo.driver.run.signIn
import dorsavo.driver.ui.global.view.Toolbar
import dorsavo.stubs.backend.BackendState
import dorsavo.stubs.backend.objects
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FulfillmentTest : AppTest() {

    /**
     * Register 22 (on-demand office) accepted [orderId]; the driver opens it and fulfils it from its
     * details, with the scanner sound off (Robolectric's MediaPlayer plays no files).
     */
    private fun openFulfillment(orderId: Int, setUp: BackendState.() -> Unit = {}) {
        // setUp runs first, and the order is then marked accepted and given to register 22. A
        // setUp cannot override those two fields, and the order shows among that register's
        // pending orders.
        backendState { setUp(); order(orderId).put("status", "accepted").put("courierRegisterId", 22) }
        context.getSharedPreferences("default_prefs", Context.MODE_PRIVATE).edit().putBoolean("scanner_sound_response", false).commit()
        // The positional 22 is the register id of the signIn imported from the run tests;
        // AppTest's own signIn takes an email first.
        signIn(22)
        waitFor(R.id.pendingOrdersFragment)
        click(R.id.fabStartRun)
        clickText("A-$orderId")
        waitFor(R.id.orderDetailsFragment)
        // pass() inside the loop lets the app's navigation delays run on each round until the
        // action button reads as fulfil.
        waitUntil { pass(); view<TextView>(R.id.btnAction).text == context.getString(R.string.button_fulfill) }
        click(R.id.btnAction)
        waitFor(R.id.fulfillmentFragment)
        // Fulfilment counts as started only when the backend reports processing and the list has
        // bound its rows.
        waitUntil { pass(); order(orderId).getString("fulfillStatus") == "processing" && rows(R.id.rvFulfillment).isNotEmpty() }
    }

    /**
     * Only attached children are returned, which are the rows laid out on screen, not every item
     * in the adapter.
     */
    private fun rows(list: Int): List<View> = view<RecyclerView>(list).let { rv -> (0 until rv.childCount).map(rv::getChildAt) }

    /** The fulfilment row whose item name holds [name]. */
    private fun row(name: String): View = rows(R.id.rvFulfillment).first { it.findViewById<TextView>(R.id.tvItemName).text.contains(name) }

    private fun tap(row: View, id: Int) {
        row.findViewById<View>(id).performClick()
        pass()
    }

    private fun scan(code: String) {
        // Just over two seconds of looper time pass before each code. That lets the scanner resume
        // between scans, so the same code can be fed twice in a row.
        pass(2100)
        view<BarcodeX>(R.id.vScanner).feed(code)
        pass()
    }

    private fun item(orderId: Int, productId: Int): JSONObject =
        backendState { order(orderId).objects("orderItems").first { it.getInt("productId") == productId } }

    private fun fulfilled(orderId: Int, productId: Int) = backendState { fulfilled(item(orderId, productId)) }

    @Test
    fun scanPackagesFulfilItemAndComplete() {
        openFulfillment(1001)
        // A fresh fulfilment starts with the timer showing 59 minutes left.
        assertTrue(texts().any { it.startsWith("Time left: 59m") })

        scan("NOPE-1")
        waitUntil { pass(); findText("No package with barcode NOPE-1") != null }
        // An unknown barcode shows a message and fulfils nothing on item 501.
        assertEquals(0.0, fulfilled(1001, 501), 0.0)

        scan("PKG-BD-601")
        waitUntil { pass(); fulfilled(1001, 501) == 1.0 }
        scan("PKG-BD-601")
        // The second scan of the same package brings item 501 to 2, and its row shows 2/2.
        waitUntil { pass(); fulfilled(1001, 501) == 2.0 && row("Blue Dream").findViewById<TextView>(R.id.tvItemQty).text.toString() == "2/2" }

        tap(row("Gummies"), R.id.tvAddItem)
        // Gummies are added with the row's add button instead of a scan. The mark-fulfilled button
        // is expected to appear once every item is covered.
        waitUntil { pass(); fulfilled(1001, 502) == 1.0 && view<View>(R.id.btnMarkFulfilled).isShown }

        click(R.id.btnFulfillmentHelp)
        waitFor(R.id.fulfillmentHelpFragment)
        clickText(context.getString(R.string.help_fulfillment))
        waitFor(R.id.fulfillmentFragment)

        click(R.id.btnMarkFulfilled)
        waitFor(R.id.orderDetailsFragment)
        assertEquals("fulfilled", order(1001).getString("fulfillStatus"))
    }

    @Test
    fun sharedBarcodePackageControlAndDelete() {
        openFulfillment(1002)
        scan("PKG-DUP-1")
        // A barcode shared by two packages opens a selector instead of fulfilling directly;
        // choosing its first row counts toward item 503.
        waitFor(R.id.barcodePackageSelectorFragment)
        assertTrue(texts().contains("Packages with barcode: PKG-DUP-1"))
        waitUntil { pass(); rows(R.id.rvPackageItems).size == 2 }
        rows(R.id.rvPackageItems)[0].performClick()
        waitFor(R.id.fulfillmentFragment)
        waitUntil { pass(); fulfilled(1002, 503) == 1.0 }

        waitUntil { pass(); rows(R.id.rvFulfillment).size == 2 }
        tap(row("OG Kush"), R.id.tvAddItem)
        waitFor(R.id.packageControlFragment)
        view<Toolbar>(R.id.toolbar).rightButton.performClick()
        waitFor(R.id.packageControlHelpFragment)
        clickText(context.getString(R.string.help_package_control))
        waitFor(R.id.packageControlFragment)

        waitUntil { pass(); findText("1/2") != null }
        // The row is matched by its exact uid text, and its add button brings the item to 2/2.
        tap(rows(R.id.rvPackageItems).first { it.findViewById<TextView>(R.id.tvUid).text == "PKG-OG -603" }, R.id.btnAdd)
        waitUntil { pass(); findText("2/2") != null }
        click(R.id.btnMarkAsFulfilled)
        waitFor(R.id.fulfillmentFragment)
        // Packages 603 and 604 are both fulfilled for item 503, the first from the selector and
        // the second from package control.
        assertEquals(setOf(603, 604), item(1002, 503).objects("fulfilledItems").map { it.getInt("packageId") }.toSet())

        waitUntil { pass(); rows(R.id.rvFulfillment).size == 2 }
        tap(row("Sour Diesel"), R.id.tvDeleteItem)
        clickText(context.getString(R.string.button_delete))
        // Deleting after confirmation removes the item from the backend's order and from the list,
        // leaving one row in each.
        waitUntil { pass(); order(1002).objects("orderItems").size == 1 && rows(R.id.rvFulfillment).size == 1 }
    }

    @Test
    fun addTimeWhenTimeIsOver() {
        // With the company's fulfilment time set to 2, three seconds of looper time pass, so the
        // time is over and the add-time button can be tapped.
        openFulfillment(1001) { company.getJSONObject("fulfillment").put("time", 2) }
        pass(3000)
        clickText(context.getString(R.string.button_add_time))
        // More than 290 s left on the deadline shows that about five minutes were added, with
        // slack for elapsed time. The timer may therefore read 05m or 04m.
        waitUntil { pass(); order(1001).getLong("fulfillmentDeadline") - System.currentTimeMillis() > 290_000 }
        waitUntil { pass(); texts().any { it.startsWith("Time left: 05m") || it.startsWith("Time left: 04m") } }
        // Adding time keeps the fulfilment open rather than ending it.
        assertEquals("processing", order(1001).getString("fulfillStatus"))
    }
}
