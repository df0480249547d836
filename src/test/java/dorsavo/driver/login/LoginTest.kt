/*
 * Robolectric tests of the login flow and the screens around it. They check that a login with no
 * register leads to activation and that client-side and backend errors appear on the fields. They
 * also check that forgot-password sends a reset, that the promo and footer launch the video and
 * dialer intents, and that dev mode saves its settings and clears the messaging token. Backend
 * effects are checked through backendState, and intents, toasts and the package manager through
 * Robolectric shadows.
 */
package dorsavo.driver.login

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import dorsavo.driver.AppTest
import dorsavo.driver.R
import dorsavo.driver.manager.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {

    /**
     * Returns the TextInputLayout's error as a String, or null while the field shows none.
     */
    private fun fieldError(id: Int) = view<TextInputLayout>(id).error?.toString()

    @Test
    fun logInWithoutRegisterGoesToActivation() {
        openLogin()
        logIn("driver@greenleaf.test", "drive123")
        waitFor(R.id.activateRegisterFragment)
        // Exactly one session must exist, and it must belong to user 11.
        assertEquals(listOf(11), backendState { sessions.values.map { it.userId } })
        // The password travels in the request body, not in the URL that access logs keep.
        assertTrue(backendState { requestLines.none { "drive123" in it } })
    }

    @Test
    fun badEmailAndWrongPasswordAreShownOnTheFields() {
        openLogin()
        // An empty email and one with no dot after the @ both get the same email error. No login
        // in this test may leave a session behind, as the last assertion checks.
        logIn("", "drive123")
        assertEquals(context.getString(R.string.error_email), fieldError(R.id.tilEmail))
        logIn("driver@greenleaf", "drive123")
        assertEquals(context.getString(R.string.error_email), fieldError(R.id.tilEmail))
        logIn("driver@greenleaf.test", "wrong")
        // Unlike the email errors, this one is awaited, because it comes back only after the login
        // request.
        waitUntil { fieldError(R.id.tilPassword) != null }
        assertEquals(context.getString(R.string.error_unauthorised), fieldError(R.id.tilPassword))
        assertEquals(R.id.loginFragment, destination())
        assertTrue(backendState { sessions.isEmpty() })
    }

    @Test
    fun forgotPasswordSendsTheResetForTheTypedEmail() {
        openLogin()
        type(R.id.etEmail, "driver@greenleaf.test")
        click(R.id.btnForgotPass)
        waitFor(R.id.forgotPasswordFragment)
        assertEquals("driver@greenleaf.test", view<EditText>(R.id.etForgotPasswordEmail).text.toString())
        click(R.id.btnSend)
        waitUntil { "Password reset instructions were sent to driver@greenleaf.test" in texts() }
        // The backend must have recorded exactly one reset, for the email carried over from the
        // login screen.
        assertEquals(listOf("driver@greenleaf.test"), backendState { passwordResets.toList() })
        // Closing the server_message dialog with its positive button must return the app to the
        // login screen.
        val dialog = screen().childFragmentManager.findFragmentByTag("server_message") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btnPositive).performClick()
        waitFor(R.id.loginFragment)
    }

    @Test
    fun promoOpensTheVideoAndTheFooterDialsSupport() {
        launch()
        waitFor(R.id.promoFragment)
        click(R.id.btnWatch)
        assertEquals(Uri.parse("vnd.youtube:IK6wCTyfzwk"), shadowOf(activity.application).nextStartedActivity.data)
        waitFor(R.id.loginFragment)
        assertTrue(GlobalContext.get().get<SessionManager>().isVideoSuggestionShown)

        // The host has a dialer installed.
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+18005550199"))
        // By default, Robolectric's package manager resolves no activity for this intent. This
        // entry makes the dial intent resolve to a dialer activity.
        shadowOf(context.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.dialer"; name = "Dialer" }
        })
        click(R.id.llNeedHelp)
        // Only the tel: URI is compared, not the intent's action.
        assertEquals(dial.data, shadowOf(activity.application).nextStartedActivity.data)
        click(R.id.llWatchVideo)
        assertEquals(Uri.parse("vnd.youtube:IK6wCTyfzwk"), shadowOf(activity.application).nextStartedActivity.data)
    }

    @Test
    fun devModeKeepsTheBackendUrlAndCredentialsAndClearsTheToken() {
        openLogin()
        view<View>(R.id.btnLogin).performLongClick()
        waitFor(R.id.devModeFragment)
        assertEquals("https://localhost/", view<EditText>(R.id.etUrl).text.toString())

        type(R.id.etEmail, "driver@")
        click(R.id.btnSaveCredentials)
        // An email that stops at the @ is refused with a toast.
        assertEquals("Email is wrong", ShadowToast.getTextOfLatestToast())

        type(R.id.etUrl, "https://localhost:443")
        type(R.id.etEmail, "driver@greenleaf.test")
        type(R.id.etPassword, "drive123")
        click(R.id.btnSaveCredentials)
        val prefs = context.getSharedPreferences("default_prefs", Context.MODE_PRIVATE)
        // The stored URL must match exactly what was typed, with the port and without the trailing
        // slash of the default shown earlier. The email and password are then read without
        // waiting, so they must already be stored by the time the URL is.
        waitUntil { prefs.getString("backend_url", null) == "https://localhost:443" }
        assertEquals("driver@greenleaf.test", prefs.getString("dev_email", null))
        assertEquals("drive123", prefs.getString("dev_password", null))

        val token = FirebaseMessaging.getInstance().token.result
        click(R.id.btnClearFirebaseToken)
        assertEquals("Cleaned", ShadowToast.getTextOfLatestToast())
        // Clearing must lead to a new token being issued, so the test polls until the token
        // differs from the one taken before the click.
        waitUntil { FirebaseMessaging.getInstance().token.result != token }
    }
}
