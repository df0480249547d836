/*
 * Checks hub register 21's pending list. The left action verifies an order in the backend and
 * swaps its card background, which is read through the shadow drawable's source resource id.
 * Starting a run while an order is still unverified asks for confirmation first.
 */
package dorsavo.driver.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dorsavo.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HubPendingOrdersTest : OrdersTest() {

    @Test
    fun verifyByIdThenStartRunAfterNotScannedConfirmation() {
        openOrders(registerId = 21, screen = R.id.hubPendingOrdersListFragment)
        val list = view<RecyclerView>(R.id.rvList)
        waitUntil { numbers(list) == listOf("H-1003", "H-1004") }

        clickCard(list, "H-1003", R.id.flLeftAction)
        // The background is polled because the card is rebound after the backend answers; H-1004
        // keeps the rounded one.
        waitUntil { shadowOf(card(list, "H-1003").findViewById<View>(R.id.clContent).background).createdFromResId == R.drawable.bg_order_item_verified }
        assertEquals("verified", order(1003).getString("status"))
        assertEquals(R.drawable.bg_order_item_rounded, shadowOf(card(list, "H-1004").findViewById<View>(R.id.clContent).background).createdFromResId)

        click(R.id.fabStartRun)
        waitUntil { texts().contains("Some orders are not scanned yet. Start the run anyway?") }
        // The last child fragment is the confirmation; its positive button starts the run anyway.
        screen().childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.btnPositive).performClick()
        waitFor(R.id.runFragment)
        // Only the verified order joins the run; optInt yields 0 when runId is absent.
        assertEquals(41, order(1003).getInt("runId"))
        assertEquals(0, order(1004).optInt("runId"))
    }
}
