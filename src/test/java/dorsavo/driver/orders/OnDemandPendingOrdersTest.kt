/*
 * Checks register 22's pending list. The right action declines an order, and the backend records
 * it as a register and order pair. The left action accepts an order, which removes it from pending
 * and sets its status. Start run then moves the pager to page 1, where the accepted list holds the
 * accepted order.
 */
package dorsavo.driver.orders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dorsavo.driver.R
import dorsavo.driver.ui.accepted.AcceptedOrdersListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OnDemandPendingOrdersTest : OrdersTest() {

    @Test
    fun declineRemovesOrderAndAcceptMovesItToAcceptedTab() {
        openOrders(registerId = 22, screen = R.id.pendingOrdersFragment)
        val pending = view<RecyclerView>(R.id.rvList)
        waitUntil { numbers(pending) == listOf("A-1001", "A-1002") }

        clickCard(pending, "A-1001", R.id.flRightAction)
        waitUntil { numbers(pending) == listOf("A-1002") }
        // declined holds pairs of register id and order id.
        assertTrue(backendState { (22 to 1001) in declined })

        clickCard(pending, "A-1002", R.id.flLeftAction)
        waitUntil { numbers(pending).isEmpty() }
        assertEquals("accepted", order(1002).getString("status"))

        click(R.id.fabStartRun)
        waitUntil { view<ViewPager2>(R.id.viewPager).currentItem == 1 }
        // Both the page's fragment and its list appear only after the pager creates page 1, so
        // both are polled together.
        waitUntil {
            val accepted = screen().childFragmentManager.fragments.filterIsInstance<AcceptedOrdersListFragment>().firstOrNull()
            accepted?.view != null && numbers(accepted.requireView().findViewById(R.id.rvList)) == listOf("A-1002")
        }
    }
}
