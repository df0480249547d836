/*
 * Drives the shift screen's menu and the screens it leads to under Robolectric. Each test opens
 * the shift screen, opens the menu, follows one item and then asserts on visible texts, the
 * navigation destination or settings read from Koin. The location test takes a different path: it
 * starts without location access and pauses and resumes the activity so the app rechecks access
 * and GPS.
 */
package dorsavo.driver.menu

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceFragmentCompat
import dorsavo.driver.R
import dorsavo.driver.shift.ShiftScreenTest
import dorsavo.driver.storage.settings.GeneralSettingsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The menu and what it leads to: lock, bag and its history, settings; the location screens. */
class MenuTest : ShiftScreenTest() {

    /**
     * The menu opens from the left toolbar button; waiting for menuFragment keeps later clicks
     * from landing on the shift screen while navigation is still running.
     */
    private fun openMenu() {
        click(R.id.btnLeft)
        waitFor(R.id.menuFragment)
    }

    @Test
    fun lockingFromTheMenuBringsBackThePinScreen() {
        openShiftScreen()
        openMenu()
        // Waiting for this text ensures the menu has shown its shift data before Lock is pressed.
        waitUntil { "Shift closed · Dana" in texts() }
        click(R.id.btnLock)
        waitFor(R.id.registerPinFragment)
        // With no previous back stack entry, Back from the PIN screen cannot return to the menu.
        assertNull(navController.previousBackStackEntry)
    }

    @Test
    fun bagShowsItsContentsAndHistory() {
        // Register 22 is chosen so the bag has the four rows asserted below.
        openShiftScreen(registerId = 22)
        openMenu()
        click(R.id.miBag)
        waitFor(R.id.bagFragment)
        // Rows are bound after backend data arrives, so the count is polled instead of checked
        // once.
        waitUntil { rows(view(R.id.rvBagItems)).size == 4 }
        assertTrue(texts().contains("Westside Bag #1"))
        assertTrue(texts().contains("Kindred - Mint Gummies 10 pack 100.0g"))

        // On the bag screen, the right toolbar button opens the bag's history.
        click(R.id.btnRight)
        waitFor(R.id.bagHistoryFragment)
        waitUntil { rows(view(R.id.rvList)).size == 2 }
        // History rows must come in this order: assignment, then acceptance.
        assertEquals(listOf("Bag assigned", "Bag accepted"),
            rows(view(R.id.rvList)).map { it.findViewById<TextView>(R.id.tvName).text.toString() })
    }

    @Test
    fun settingsChangeTheLockTimeoutAndKeyboardFeedback() {
        openShiftScreen()
        openMenu()
        click(R.id.miSettings)
        waitFor(R.id.settingsFragment)
        // The preferences live in a child fragment tagged "settings", and its listView is what
        // clickRow needs.
        val content = screen().childFragmentManager.findFragmentByTag("settings") as PreferenceFragmentCompat
        // Both summaries must be rendered before any row is clicked.
        waitUntil { "Lock timeout: 5 minutes" in texts() && "1.7 (69)" in texts() }

        // One click toggles the switch; the later assertFalse shows it was on before.
        clickRow(content.listView, "Keyboard touch feedback")
        clickRow(content.listView, "Lock timeout")
        // The lock timeout choices open as a DialogFragment; single() fails if zero or several
        // dialogs are present.
        val dialog = content.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog() as AlertDialog
        // Position 3 is the fourth choice, which the asserts below show to be 15 minutes.
        dialog.listView.performItemClick(null, 3, 3)
        idle()
        // Reading GeneralSettingsProvider from Koin checks that both choices were stored, not only
        // shown.
        val settings = GlobalContext.get().get<GeneralSettingsProvider>()
        assertEquals(15, settings.lockTimeout)
        assertFalse(settings.isKeyboardTouchFeedback)
        assertTrue(texts().contains("Lock timeout: 15 minutes"))

        // After recreation, restored state must not add a second settings fragment, so exactly one
        // child remains.
        controller.recreate()
        waitFor(R.id.settingsFragment)
        assertEquals(1, screen().childFragmentManager.fragments.size)
    }

    @Test
    fun locationScreensStayUntilAccessIsGrantedAndGpsIsOn() {
        openShiftScreen(locationAccess = false)
        waitFor(R.id.accessLocationFragment)
        click(R.id.btnAllow)
        val request = shadowOf(activity).lastRequestedPermission
        // Only fine location is requested.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // Passing PERMISSION_DENIED back through the activity acts as the driver refusing the
        // system prompt.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // Back must not leave the access screen while access is missing.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.accessLocationFragment, destination())
        assertTrue(texts().contains(context.getString(R.string.text_location_denied)))

        // Allowed in the app's settings; GPS is still off.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // On resume the app rechecks access; with access granted but GPS still off, it moves on to
        // the GPS screen.
        controller.pause().resume()
        waitFor(R.id.gpsFragment)
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // With the GPS provider enabled, the next resume lets the shift screen through.
        controller.pause().resume()
        waitFor(R.id.shiftFragment)
    }
}
