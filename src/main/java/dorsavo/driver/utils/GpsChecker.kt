/*
 * Checks whether the GPS location provider is on and, when it is not, asks Google Play services
 * whether the device's location settings satisfy a high-accuracy location request. The result
 * reaches the caller through OnGpsListener: onEnabled either at once or after the settings check
 * succeeds, and onError with the task's exception when the check fails.
 */
package dorsavo.driver.utils

import android.content.Context
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient

class GpsChecker(activity: FragmentActivity) {
    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(activity)
    private val locationManager: LocationManager =
        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun askToEnableGps(listener: OnGpsListener) {
        if (isGpsProviderEnabled()) {
            listener.onEnabled()
        } else {
            val locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            val locationSettingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build()
            // The settings task completes asynchronously, so in this branch the listener is called
            // after askToEnableGps has already returned.
            val task = settingsClient.checkLocationSettings(locationSettingsRequest)
            task.addOnSuccessListener {
                listener.onEnabled()
            }.addOnFailureListener {
                listener.onError(it)
            }
        }
    }

    /**
     * Only the GPS provider is checked, so network-based location being on does not count as
     * enabled.
     */
    fun isGpsProviderEnabled() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    interface OnGpsListener {
        fun onEnabled()
        fun onError(e: Exception)
    }

}
