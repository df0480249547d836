package dorsavo.driver.orders

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dorsavo.driver.AppTest
import dorsavo.driver.R
import org.robolectric.Shadows.shadowOf

/** Order screens' tests: a driver signs in with PIN 1234 on a register whose shift is open. */
abstract class OrdersTest : AppTest() {

    /** Signs in on [registerId] and waits for the orders screen the PIN screen leads to. */
    fun openOrders(registerId: Int, screen: Int) {
        // Status 1 on the register is set before signing in.
        backendState { register(registerId).put("status", 1) }
        allowLocation()
        signIn(registerId = registerId)
        launch()
        waitFor(R.id.registerPinFragment)
        enterPin()
        waitFor(screen)
    }

    /** Order numbers of the cards [list] shows. */
    fun numbers(list: RecyclerView): List<String> {
        // Measured and laid out at 1080 by 4000 so the RecyclerView binds rows; only cards that
        // fit in that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvNumber).text.toString() }
    }

    fun card(list: RecyclerView, number: String): View {
        // Indexes line up with children because numbers reads them in order.
        val index = numbers(list).indexOf(number)
        check(index >= 0) { "No card $number in ${numbers(list)}" }
        return list.getChildAt(index)
    }

    /** Clicks a card's action area as the card's click hook sees it. */
    fun clickCard(list: RecyclerView, number: String, actionId: Int) {
        card(list, number).findViewById<View>(actionId).performClick()
        // Runs the work the click posts before returning.
        idle()
    }
}
