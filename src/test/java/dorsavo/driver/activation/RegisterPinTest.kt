/*
 * Robolectric tests of the register PIN screen that a driver reaches by logging in on a device
 * already bound to a register. They cover PIN sign-in, a refused PIN, clock-in from the keypad
 * dialog, and logout. Each test starts with openPinScreen, which edits the backend state and then
 * drives the app through login. The checks read what the backend recorded through backendState, or
 * objects fetched from the global Koin context.
 */
package dorsavo.driver.activation

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.location.LocationManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.firebase.messaging.FirebaseMessaging
import dorsavo.driver.AppTest
import dorsavo.driver.R
import dorsavo.driver.data.db.AppDatabase
import dorsavo.driver.manager.SessionManager
import dorsavo.driver.ui.MainActivity
import dorsavo.driver.ui.global.view.PinView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class RegisterPinTest : AppTest() {


    /** The device was assigned to register 21 before; logging in leads to its PIN screen. */
    private fun openPinScreen() {
        // Writes this device's current messaging token onto register 21. register() throws Refusal
        // when there is no register 21, and registerJson removes the token before a register is
        // sent out.
        backendState { register(21).put("token", FirebaseMessaging.getInstance().token.result) }
        openLogin()
        logIn()
        waitFor(R.id.registerPinFragment)
        // Waiting for this text from the seeded data makes sure the register's details are on
        // screen before a test clicks or types.
        waitUntil { "Downtown Hub / Hub Van 1" in texts() }
    }

    private fun confirm(tag: String) {
        // The wait is there because the dialog fragment appears asynchronously. The cast then
        // throws if the tagged fragment is not a DialogFragment.
        waitUntil { screen().childFragmentManager.findFragmentByTag(tag) != null }
        (screen().childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
            .findViewById<android.view.View>(R.id.btnPositive).performClick()
    }

    @Test
    fun signInWithThePinOfTheRegister() {
        // The shift screen asks for location access; on this device it is granted and GPS is on.
        allowLocation()
        openPinScreen()
        enterPin("1234")
        waitFor(R.id.shiftFragment)
        // mutableMapOf keeps insertion order, so last() is the newest session, and it must now be
        // bound to register 21.
        assertEquals(21, backendState { sessions.values.last().registerId })
        // The PIN travels in the request body, not in the URL that access logs keep.
        assertTrue(backendState { requestLines.none { "pin=1234" in it } })
    }

    @Test
    fun wrongPinIsRefused() {
        openPinScreen()
        enterPin("9999")
        waitUntil { context.getString(R.string.error_invalid_pin) in texts() }
        assertEquals(R.id.registerPinFragment, destination())
        // The screen must stay where it is, and the typed digits must be discarded so that the
        // next attempt starts from an empty PIN.
        assertEquals(0, view<PinView>(R.id.vPinView).currentLength)
    }

    @Test
    fun clockInFromTheKeypad() {
        openPinScreen()
        click(R.id.llClockin)
        // The clock-in keypad is a plain AlertDialog rather than a tagged fragment, so it is found
        // as Robolectric's most recently shown dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etPassword)!!.setText("1234")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { "Dana Driver clocked in" in texts() }
        assertTrue(backendState { users.first { it.getInt("id") == 11 }.getBoolean("is_clockin") })
    }

    @Test
    fun logOutClearsTheSessionAndRestarts() {
        openPinScreen()
        click(R.id.ibLogout)
        confirm("logout_confirm")
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it with nextStartedActivity.
        waitUntil { shadowOf(activity.application).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component?.className)
        val koin = GlobalContext.get()
        assertNull(koin.get<SessionManager>().host)
        assertNull(runBlocking { koin.get<AppDatabase>().companyDao.getCompanyId() })
    }
}
