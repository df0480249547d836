/*
 * Drives register activation through the UI, starting from a login on a device that no register
 * knows. One test creates a new register in a picked office and the other hands an existing
 * register to the device. Each ends on the register PIN screen. Results are checked on screen and
 * in the backend's register list, which is read under its lock through backendState. That way the
 * tests confirm what the app sent to the server, not only what it shows.
 */
package dorsavo.driver.activation

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import dorsavo.driver.AppTest
import dorsavo.driver.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActivationTest : AppTest() {

    /** Logs in on a device that no register knows yet, which leads to the activation screen. */
    private fun openActivation() {
        openLogin()
        logIn()
        waitFor(R.id.activateRegisterFragment)
    }

    /**
     * toList copies the list while the lock is held, so later assertions don't walk a collection
     * that backend threads may still change.
     */
    private fun registers(): List<JSONObject> = backendState { registers.toList() }

    /** Taps the row of [list] that shows [text]. */
    private fun clickRow(list: RecyclerView, text: String) {
        // A view matches if it is a TextView with exactly this text, or a group with a matching
        // view anywhere inside it. So a row counts even when the text sits deep in its layout.
        fun View.shows(): Boolean = this is TextView && this.text.toString() == text || this is ViewGroup && children.any { it.shows() }
        // Rows bind after the list's data arrives, so the test waits for a match first. Calling
        // first on no match would throw.
        waitUntil { list.children.any { it.shows() } }
        list.children.first { it.shows() }.performClick()
        idle()
    }

    @Test
    fun activateTheDeviceAsANewRegisterInAnOffice() {
        openActivation()
        // The test waits until the option is enabled before tapping it, so a screen that never
        // becomes ready fails on the timeout message rather than on a stray tap.
        waitUntil { view<View>(R.id.vAssign).isEnabled }
        click(R.id.vAssign)
        waitFor(R.id.assignFragment)
        type(R.id.etRegisterName, "Night Van")

        // Without an office the register can't be confirmed.
        assertFalse(view<View>(R.id.btnAssign).isEnabled)
        click(R.id.btnAssign)
        waitUntil { view<TextInputLayout>(R.id.tilRegisterOffice).error != null }
        assertEquals(context.getString(R.string.error_register_office), view<TextInputLayout>(R.id.tilRegisterOffice).error)
        // The count is still 3 after the refused confirm, which shows that no register was created
        // without an office.
        assertEquals(3, registers().size)

        click(R.id.etRegisterOffice)
        // The office picker lives on the assign screen's child fragment manager, found by its tag,
        // so rows are searched in that dialog's own view.
        val sheet = screen().childFragmentManager.findFragmentByTag("assign_office_list") as DialogFragment
        clickRow(sheet.requireView().findViewById(R.id.rvList), "Westside Express")
        assertEquals("Westside Express", view<EditText>(R.id.etRegisterOffice).text.toString())
        click(R.id.btnAssign)
        waitFor(R.id.registerPinFragment)
        val added = registers().single { it.getString("name") == "Night Van" }
        // The office picked by the name "Westside Express" must be stored with office_id 2, and
        // the new register must carry this device's messaging token.
        assertEquals(2, added.getInt("office_id"))
        assertEquals(FirebaseMessaging.getInstance().token.result, added.getString("token"))
        // The expected line is built from today's date in MM.dd.yyyy format, the same pattern the
        // app's text is checked against.
        waitUntil { "Changed ${SimpleDateFormat("MM.dd.yyyy", Locale.US).format(Date())} by Dana D." in texts() }
    }

    @Test
    fun reassignAnExistingRegisterToTheDevice() {
        openActivation()
        waitUntil { view<View>(R.id.vReassign).isEnabled }
        click(R.id.vReassign)
        waitFor(R.id.reassignFragment)
        // The last assertion expects register 21 to get the device token, which ties "Hub Van 1"
        // to id 21 in the backend's data.
        clickRow(view(R.id.rvList), "Hub Van 1")
        val dialog = screen().childFragmentManager.findFragmentByTag("reassign dialog") as DialogFragment
        assertEquals(context.getString(R.string.format_reassign_dialog, "Hub Van 1"),
            dialog.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
        // The confirm button is looked up inside the dialog's own view and clicked directly; that
        // reassignment leads to the PIN screen.
        dialog.requireView().findViewById<View>(R.id.btnPositive).performClick()
        waitFor(R.id.registerPinFragment)
        assertEquals(FirebaseMessaging.getInstance().token.result, registers().single { it.getInt("id") == 21 }.getString("token"))
    }
}
