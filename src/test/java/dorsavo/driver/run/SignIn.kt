package dorsavo.driver.run

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import com.google.firebase.messaging.FirebaseMessaging
import dorsavo.driver.AppTest
import dorsavo.driver.R
import org.robolectric.Shadows.shadowOf

/**
 * Signs the driver in the way a user does (e-mail and password, then the PIN) on a device that
 * the backend knows as [registerId], whose shift is open; location and camera are allowed.
 */
fun AppTest.signIn(registerId: Int) {
    // The stub's token task is already complete, so reading result does not throw.
    val token = FirebaseMessaging.getInstance().token.result
    backendState { register(registerId).put("token", token).put("status", 1) }
    allowLocation()
    shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
    // Marks the video suggestion as shown so it does not appear during the test.
    context.getSharedPreferences("default_prefs", Context.MODE_PRIVATE).edit().putBoolean("video_suggestion_shown", true).commit()
    launch()
    waitFor(R.id.loginFragment)
    logIn()
    waitFor(R.id.registerPinFragment)
    enterPin()
    waitUntil { pass(); destination() != R.id.registerPinFragment }
}
