/*
 * Exercises barcode verification for hub register 21. Before each code is fed straight into the
 * BarcodeX view, the main looper runs for two seconds. An unknown code shows an error, and a known
 * order number marks that order verified in the backend. Back on the pending list, only the
 * scanned order's card has the verified background.
 */
package dorsavo.driver.orders

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dorsavo.barcodex.BarcodeX
import dorsavo.driver.R
import dorsavo.driver.ui.global.view.CurvedToolbar
import dorsavo.driver.ui.global.view.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

class OrderVerificationTest : OrdersTest() {

    private fun scan(code: String) {
        // Two seconds of main-looper time pass before each feed so time-based work the screen
        // posted runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view<BarcodeX>(R.id.vScanner).feed(code)
        idle()
    }

    @Test
    fun unknownCodeIsRefusedAndScannedOrderShowsVerified() {
        // ShadowMediaPlayer needs media info for any data source; this provider supplies empty
        // info for all of them.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Camera permission is granted so the scanner can open.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        openOrders(registerId = 21, screen = R.id.hubPendingOrdersListFragment)
        view<CurvedToolbar>(R.id.toolbar).rightButton.performClick()
        waitFor(R.id.orderVerificationFragment)

        scan("NO-SUCH-CODE")
        waitUntil { texts().contains("No order with barcode NO-SUCH-CODE") }
        // The refusal is shown with an "Error" title next to the message.
        assertTrue(texts().contains("Error"))

        scan("H-1004")
        waitUntil { texts().contains("Order H-1004 is verified") }
        assertEquals("verified", order(1004).getString("status"))

        // The scanner screen uses Toolbar, not the list screen's CurvedToolbar, so its left button
        // goes back.
        view<Toolbar>(R.id.toolbar).leftButton.performClick()
        waitFor(R.id.hubPendingOrdersListFragment)
        val list = view<RecyclerView>(R.id.rvList)
        waitUntil { numbers(list) == listOf("H-1003", "H-1004") }
        assertEquals(R.drawable.bg_order_item_verified, shadowOf(card(list, "H-1004").findViewById<View>(R.id.clContent).background).createdFromResId)
        assertEquals(R.drawable.bg_order_item_rounded, shadowOf(card(list, "H-1003").findViewById<View>(R.id.clContent).background).createdFromResId)
    }
}
