package dorsavo.driver.shift

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import dorsavo.driver.AppTest
import dorsavo.driver.R
import org.robolectric.Shadows.shadowOf

/** Tests that start on the shift screen: a driver signs in with PIN 1234 on a register whose shift is closed. */
abstract class ShiftScreenTest : AppTest() {

    fun openShiftScreen(registerId: Int = 21, locationAccess: Boolean = true, metrcSales: Boolean = false) {
        // Set before sign-in so the company data the app loads carries the flag.
        backendState { company.put("isEnabledMetrcDeliverySales", metrcSales) }
        allowLocation(locationAccess)
        signIn(registerId = registerId)
        launch()
        waitFor(R.id.registerPinFragment)
        enterPin()
        waitUntil { destination() != R.id.registerPinFragment }
        if (locationAccess) waitUntil { "Shift closed" in texts() }
    }

    /** The view of the bottom sheet or dialog the screen shows under [tag]. */
    fun sheet(tag: String): View {
        // Waits until the fragment is added under the tag.
        waitUntil { screen().childFragmentManager.findFragmentByTag(tag) != null }
        // requireDialog throws until the dialog exists. Its decor view holds the sheet's content.
        return (screen().childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView
    }

    /** The rows of [list], laid out on a phone-sized screen. */
    fun rows(list: RecyclerView): List<View> {
        // Rows exist only after measure and layout. childCount then counts only the rows that fit
        // in 4000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Texts of a row's text views, joined. */
    fun textOf(row: View): String = if (row is TextView) row.text.toString()
    else (row as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).joinToString(" ") { textOf(g.getChildAt(it)) }.trim() } ?: ""

    /** Clicks the row of [list] that shows [text]. */
    fun clickRow(list: RecyclerView, text: String) {
        // first throws if no row shows the text. idle lets the click's work finish.
        rows(list).first { text in textOf(it) }.performClick()
        idle()
    }
}
