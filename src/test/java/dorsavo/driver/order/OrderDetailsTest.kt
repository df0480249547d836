/*
 * Tests the order details screen reached by two routes. One comes from the run screen's current
 * stop through atFirstStop and openCurrentOrder. The other comes from the accepted tab of register
 * 22, prepared by acceptedOnDemand and openAccepted. For the contact and map actions, handler
 * activities are registered with the shadow package manager so the app's intents resolve, and each
 * started intent is then read back from the shadow activity. Backend effects are checked by
 * reading the order's JSON from the backend state after the screen returns.
 */
package dorsavo.driver.order

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dorsavo.driver.R
import dorsavo.driver.orders.OrdersTest
import dorsavo.driver.run.signIn
import dorsavo.driver.ui.accepted.AcceptedOrdersListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OrderDetailsTest : OrdersTest() {

    /** An app on the device that takes [action] intents for [scheme] URIs (the host's part). */
    private fun handles(action: String, scheme: String) = shadowOf(context.packageManager).run {
        // The component is named after the scheme, so the tel and geo handlers do not collide.
        val app = ComponentName("host.$scheme", "host.$scheme.Main")
        addActivityIfNotPresent(app)
        // The DEFAULT category is needed because implicit intents passed to startActivity only
        // match filters that include it.
        addIntentFilterForActivity(app, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }

    /**
     * Each call consumes one started intent, so calls must follow the clicks in the same order.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun showsTheOrderAndOffersItsPhoneAndMaps() {
        // Handlers are registered before the screen opens so the app's dial and map intents have a
        // receiver.
        handles(Intent.ACTION_DIAL, "tel")
        handles(Intent.ACTION_VIEW, "geo")
        atFirstStop()
        openCurrentOrder()
        assertTrue(texts().toString(), texts().containsAll(listOf("H-1003", "Alex K.", "2135550133", "Items: 1")))

        shown<View>(R.id.ivCallClient).performClick()
        // Flags are cleared so only action and data are compared; the shown number 2135550133 is
        // dialled in +1 form.
        assertEquals(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+12135550133")).toUri(0), started().setFlags(0).toUri(0))
        shown<View>(R.id.ivSendSms).performClick()
        assertEquals(Uri.parse("sms:+12135550133"), started().data)
        // A long press copies the number to the clipboard in the same +1 form.
        shown<View>(R.id.tvPhoneNumber).performLongClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("+12135550133", clipboard.primaryClip!!.getItemAt(0).text)
        click(R.id.tvAddress)
        // Only the latitude prefix is checked, so the rest of the URI is free to vary.
        assertTrue(started().data.toString().startsWith("geo:34.0529,"))
    }

    @Test
    fun notAtHomeMarksTheOrderOnTheBackend() {
        atFirstStop()
        openCurrentOrder()
        click(R.id.btnMoreActions)
        // More actions offers "not home", which then asks for a yes before acting.
        clickText(context.getString(R.string.button_not_home))
        clickText(context.getString(R.string.button_yes))
        waitFor(R.id.runFragment)
        // The backend order shows both the new state and one redelivery attempt.
        assertEquals("not_at_home", order(1003).getString("state"))
        assertEquals(1, order(1003).getInt("attemptsOfRedelivery"))
    }

    /** On-demand register 22 with orders 1001 and 1002 accepted: opens [number] from the accepted tab. */
    private fun openAccepted(number: String) {
        // On the pending screen this button switches to the accepted tab.
        click(R.id.fabStartRun)
        // list is captured inside the poll so the RecyclerView it found can be clicked afterwards.
        lateinit var list: RecyclerView
        waitUntil {
            val tab = screen().childFragmentManager.fragments.filterIsInstance<AcceptedOrdersListFragment>().firstOrNull()?.view
            // The tab fragment and its view may not exist until the pager creates the page, so
            // both are null-checked on each poll.
            tab != null && numbers(tab.findViewById<RecyclerView>(R.id.rvList).also { list = it }).contains(number)
        }
        clickCard(list, number, R.id.clContent)
        waitFor(R.id.orderDetailsFragment)
        // Waiting for the number text ensures the details have loaded, not merely navigated.
        waitUntil { findText(number) != null }
    }

    private fun acceptedOnDemand() {
        // Orders 1001 and 1002 are accepted by register 22 in the backend data before sign-in, so
        // they start on the accepted tab.
        listOf(1001, 1002).forEach { order(it).put("status", "accepted").put("courierRegisterId", 22) }
        // GPS is turned on so the location screens do not stand between sign-in and the pending
        // orders screen.
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        signIn(22)
        waitFor(R.id.pendingOrdersFragment)
    }

    @Test
    fun cancelMarksTheOrderOnTheBackend() {
        acceptedOnDemand()
        openAccepted("A-1002")
        click(R.id.btnMoreActions)
        clickText(context.getString(R.string.button_cancel_order))
        clickText(context.getString(R.string.button_yes_cancel))
        // A cancel returns to the pending orders screen, and the backend state becomes cancelled.
        waitFor(R.id.pendingOrdersFragment)
        assertEquals("cancelled", order(1002).getString("state"))
    }

    @Test
    fun showsProductInfoAndGoesOnToFulfilment() {
        acceptedOnDemand()
        openAccepted("A-1001")
        // Tapping the first item's text opens its product info.
        shown<RecyclerView>(R.id.rvOrderItems).getChildAt(0).findViewById<View>(R.id.tvItem).performClick()
        waitUntil { findText(context.getString(R.string.text_product_mmj_pcq_info)) != null }
        // The fulfil button leads on to the fulfillment screen.
        clickText(context.getString(R.string.button_fulfill))
        waitFor(R.id.fulfillmentFragment)
    }
}
