/*
 * Small Context and Activity helpers for hiding the keyboard, opening this app's system settings
 * page and checking Bluetooth permissions.
 */
package dorsavo.driver.ext

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import dorsavo.driver.BuildConfig

fun Activity.hideKeyboard() {
    (currentFocus ?: findViewById<View>(android.R.id.content))
        .hideKeyboard()
}


fun Context.openAppSettings() {
    startActivity(
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI comes from BuildConfig.APPLICATION_ID, so the settings page shown is
            // this build's own.
            data = Uri.fromParts("package", BuildConfig.APPLICATION_ID, null)
        }
    )
}

@SuppressLint("InlinedApi")
fun Context.isBluetoothPermissionGranted(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
