/*
 * Walks register 22's accepted tab through help, cancel, fulfil and starting a run. acceptedTab
 * switches the ViewPager2 to the accepted page when needed and returns that page fragment's view.
 * The view is fetched again after returning from fulfillment. Midway, isMustBeFulfilled is changed
 * in the backend order JSON, so the same start-run button is first refused and then starts a run.
 */
package dorsavo.driver.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dorsavo.driver.R
import dorsavo.driver.ui.accepted.AcceptedOrdersListFragment
import dorsavo.driver.ui.global.view.CurvedToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AcceptedOrdersTest : OrdersTest() {

    /** The accepted tab, opened with the pending tab's "View accepted" button unless already shown. */
    private fun acceptedTab(): View {
        // Only the pending page at index 0 needs the switch.
        if (view<ViewPager2>(R.id.viewPager).currentItem == 0) click(R.id.fabStartRun)
        lateinit var tab: View
        // The accepted fragment's view exists only once the pager has created the page, so it is
        // polled.
        waitUntil {
            screen().childFragmentManager.fragments.filterIsInstance<AcceptedOrdersListFragment>()
                .firstOrNull()?.view?.also { tab = it } != null
        }
        return tab
    }

    @Test
    fun helpCancelFulfilAndStartRunRefusedThenStarted() {
        listOf(1001, 1002).forEach { order(it).put("status", "accepted").put("courierRegisterId", 22) }
        openOrders(registerId = 22, screen = R.id.pendingOrdersFragment)
        var tab = acceptedTab()
        // This is a lambda so that each call looks up the RecyclerView in whatever tab is current.
        val list = { tab.findViewById<RecyclerView>(R.id.rvList) }
        waitUntil { numbers(list()) == listOf("A-1001", "A-1002") }

        view<CurvedToolbar>(R.id.toolbar).rightButton.performClick()
        waitFor(R.id.pendingOrdersHelpFragment)
        assertTrue(texts().any { it.startsWith("Swipe an order right to fulfil it") })
        navController.navigateUp()
        waitFor(R.id.pendingOrdersFragment)

        // The right action area cancels an accepted order: the order leaves the list and its
        // backend state becomes cancelled.
        clickCard(list(), "A-1001", R.id.flRightAction)
        waitUntil { numbers(list()) == listOf("A-1002") }
        assertEquals("cancelled", order(1001).getString("state"))

        // The left action area opens fulfilment.
        clickCard(list(), "A-1002", R.id.flLeftAction)
        waitFor(R.id.fulfillmentFragment)
        // Passing false keeps pendingOrdersFragment itself on the stack.
        navController.popBackStack(R.id.pendingOrdersFragment, false)
        waitFor(R.id.pendingOrdersFragment)

        tab = acceptedTab()
        waitUntil { numbers(list()) == listOf("A-1002") }
        // While the order must be fulfilled first, the start-run button is refused with a message.
        order(1002).put("isMustBeFulfilled", true)
        tab.findViewById<View>(R.id.fabStartRun).performClick()
        waitUntil { "There are no verified orders to start a run" in texts() }
        order(1002).put("isMustBeFulfilled", false)
        tab.findViewById<View>(R.id.fabStartRun).performClick()
        waitFor(R.id.runFragment)
        // The order is tied to the newest run the backend created.
        assertEquals(backendState { runs.last().getInt("id") }, order(1002).getInt("runId"))
    }
}
