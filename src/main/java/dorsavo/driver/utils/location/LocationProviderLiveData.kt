package dorsavo.driver.utils.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.google.android.gms.location.LocationRequest

/**
 * The device's location from the framework LocationManager, listened to on every enabled provider
 * while observed; starts with the last known fix. Nothing is emitted without location permission.
 */
class LocationProviderLiveData(private val context: Context) : LiveData<Location>() {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listener = LocationListener { value = it }
    /**
     * Used until with is called: 10 s between updates and no minimum distance.
     */
    private var interval = 10_000L
    private var displacement = 0f

    /**
     * Takes the update interval and the smallest displacement from the request.
     */
    fun with(request: LocationRequest) = apply {
        // Only read by the next onActive. Providers that are already listening keep the old
        // values.
        interval = request.interval
        displacement = request.smallestDisplacement
    }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        // Without fine location permission nothing is requested, and the value stays as it was.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val providers = locationManager.getProviders(true)
        // Takes the newest last-known fix across providers by its time. When there is none, the
        // value is left unset.
        providers.mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { value = it }
        providers.forEach {
            // Updates arrive on the main looper, because setting value must happen on the main
            // thread.
            locationManager.requestLocationUpdates(it, interval, displacement, listener, Looper.getMainLooper())
        }
    }

    override fun onInactive() {
        // One listener serves every provider, so this single call stops them all.
        locationManager.removeUpdates(listener)
    }
}
