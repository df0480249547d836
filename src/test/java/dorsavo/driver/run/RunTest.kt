/*
 * Drives the run screen for hub register 21 on run 41 with orders 1003 and 1004. onRun prepares
 * the backend state, optionally moves the run on with startDelivery, arrive or runEvent, and then
 * signs in. Each test presses run action buttons by their text and polls both the backend run JSON
 * and the visible texts, calling pass() inside each poll. The tests cover starting, stopping with
 * a reason, resuming and arriving; confirming a cancelled order; returning to the hub and
 * completing; the map route and item counts; and the history tabs.
 */
package dorsavo.driver.run

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.google.android.gms.maps.model.LatLng
import dorsavo.driver.AppTest
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.order.clickText
import dorsavo.driver.order.findText
import dorsavo.driver.ui.run.RunViewModel
import dorsavo.stubs.backend.BackendState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import dorsavo.driver.ui.history.orders.CompletedOrdersListFragment
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class RunTest : AppTest() {

    /** Register 21 (hub office) signed in on a started run of orders 1003 and 1004; [setUp] moves it on first. */
    private fun onRun(setUp: BackendState.(run: org.json.JSONObject) -> Unit = {}) {
        backendState {
            listOf(1003, 1004).forEach { order(it).put("status", "verified") }
            // Orders are marked verified before startRun, and setUp receives the started run's
            // JSON.
            setUp(run(startRun(register(21).put("status", 1)).getInt("id")))
        }
        signIn(21)
        waitFor(R.id.runFragment)
    }

    /**
     * Reads run 41 from the backend on each call, so assertions see the updates the app made.
     */
    private fun run() = backendState { runs.first { it.getInt("id") == 41 } }

    private fun button(text: Int) = clickText(context.getString(text))

    @Test
    fun startStopResumeAndArrive() {
        onRun()
        // A geo handler is registered so that starting delivery can open navigation; the started
        // intent is asserted below.
        val maps = ComponentName("maps.app", "maps.app.Navigation")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(maps)
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        }
        waitUntil { pass(); findText("H-1003") != null && findText("H-1004") != null }
        button(R.string.button_run_action_start_delivery)
        waitUntil { pass(); order(1003).getString("state") == "in_transit" && findText("Arrived") != null }
        // The URI carries the first stop's coordinates, with its address URL-encoded as q.
        assertEquals("geo:34.0529,-118.2526?q=350%20S%20Grand%20Ave", shadowOf(activity).nextStartedActivity.data.toString())

        button(R.string.button_run_action_stop_delivery)
        // Stopping asks for a reason; "Traffic accident" is stored as traffic_accident.
        clickText("Traffic accident")
        clickText(context.getString(R.string.button_confirm))
        waitUntil { pass(); run().getString("state") == "stopped" }
        assertEquals("traffic_accident", run().getString("stopReason"))

        // Starting again moves the stopped run back to on_route.
        button(R.string.button_run_action_start_delivery)
        waitUntil { pass(); run().getString("state") == "on_route" && findText("Arrived") != null }
        button(R.string.button_run_action_arrived)
        // Arriving opens the current order's details, and the backend run state becomes arrived.
        waitFor(R.id.orderDetailsFragment)
        assertEquals("arrived", run().getString("state"))
    }

    @Test
    fun stopNeedsAReasonAndCancelledOrderIsConfirmed() {
        onRun { startDelivery(it) }
        button(R.string.button_run_action_stop_delivery)
        waitUntil { pass(); findText("Necessary rest") != null }
        // Backing out of the reason dialog must leave the run going.
        ShadowDialog.getLatestDialog().onBackPressed()
        pass()
        button(R.string.button_run_action_stop_delivery)
        clickText("Necessary rest")
        // Cancelling after picking a reason also keeps the run on_route, with stopReason left
        // empty.
        clickText(context.getString(R.string.button_cancel))
        pass()
        assertEquals("on_route", run().getString("state"))
        assertEquals("", run().getString("stopReason"))

        // After pause and resume pick up the backend cancel of 1003, the action becomes a confirm;
        // confirming stops the run with order_was_cancelled.
        backendState { cancel(register(21), order(1003)) }
        controller.pause().resume()
        button(R.string.button_run_action_confirm_cancel)
        waitUntil { pass(); run().getString("state") == "stopped" }
        assertEquals("order_was_cancelled", run().getString("stopReason"))
    }

    @Test
    fun completingTheRunReturnsToPendingOrders() {
        onRun { run ->
            startDelivery(run)
            arrive(run)
            // Once both orders are delivered, the run offers a return to the hub.
            listOf(1003, 1004).forEach { order(it).put("state", "delivered").put("status", "delivered") }
        }
        button(R.string.button_run_action_return_to_hub)
        // Each step waits for both the backend state and the next button: to_hub, then in_hub,
        // then complete.
        waitUntil { pass(); run().getString("state") == "to_hub" && findText(context.getString(R.string.button_run_action_returned_to_hub)) != null }
        button(R.string.button_run_action_returned_to_hub)
        waitUntil { pass(); run().getString("state") == "in_hub" && findText(context.getString(R.string.button_run_action_complete_run)) != null }
        button(R.string.button_run_action_complete_run)
        // Completing ends on the hub pending list, and the backend run status becomes completed.
        waitFor(R.id.hubPendingOrdersListFragment)
        assertEquals("completed", run().getString("status"))
    }

    @Test
    fun mapRouteAndLedger() {
        onRun()
        click(R.id.button2)
        // The second view shows the 5 items and a total of 78 formatted as currency.
        waitUntil { pass(); findText("5 pcs") != null }
        assertTrue(texts().contains(78f.toCurrency()))
        // The office is both the start and the end of the expected route.
        val office = LatLng(34.0522, -118.2437)
        val route = activity.getViewModel<RunViewModel>().state.value.actualRoute
        // The route runs from the office to the first stop (the same point as the geo URI above),
        // then to the second stop, then back.
        val expected = listOf(office, LatLng(34.0529, -118.2526), LatLng(34.0561, -118.2488), office)
        assertEquals(expected.size, route.size)
        // Coordinates are compared within 1e-6 degrees.
        expected.zip(route).forEach { (e, r) ->
            assertEquals(e.latitude, r.latitude, 1e-6)
            assertEquals(e.longitude, r.longitude, 1e-6)
        }
        click(R.id.includeRunInfoBottomSheet)
        // The bottom sheet splits the 5 items into 2 MMJ and 3 non-MMJ.
        waitUntil { pass(); listOf("MMJ (2)", "Non-MMJ (3)", "Total (5)").all { findText(it) != null } }
    }

    @Test
    fun historyEventsAndCompletedOrders() {
        onRun { run ->
            startDelivery(run)
            arrive(run)
            order(1003).put("state", "delivered").put("status", "delivered")
            // A completion event for 1003 is added so history shows "Order delivered" after the
            // run's own events.
            runEvent(run, "ACTION_ORDER_COMPLETE", "Order delivered", order(1003))
        }
        click(R.id.btnRight)
        waitFor(R.id.historyFragment)
        waitUntil { pass(); listOf("Run started", "Moving to address", "Arrived at address", "Order delivered").all { findText(it) != null } }

        click(R.id.button2)
        val list = { completedOrders()?.view?.findViewById<RecyclerView>(R.id.rvList) }
        // The adapter count is polled first because the tab fragment and its list appear only
        // after switching.
        waitUntil { pass(); list()?.adapter?.itemCount == 1 }
        // The list is laid out by hand at 1080 by 4000 so its item views exist for findText.
        list()!!.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }
        assertNotNull(findText("Alex K."))
        // Only one completed order is listed, so "Jordan F." must not appear.
        assertNull(findText("Jordan F."))
    }

    /**
     * Searches the fragment tree depth first, because the list fragment sits inside nested child
     * managers.
     */
    private fun completedOrders(): Fragment? {
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull {
            it as? CompletedOrdersListFragment ?: find(it.childFragmentManager)
        }
        return find(activity.supportFragmentManager)
    }
}
