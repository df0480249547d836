/*
 * Decodes an encoded polyline string into map coordinates on the Default dispatcher.
 */
package dorsavo.driver.manager

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RouteManager {

    suspend fun getRoutePath(raw: String?) : List<LatLng> {
        // Null, empty or undecodable input yields an empty list instead of an exception.
        if (raw.isNullOrEmpty()) return mutableListOf()

        return withContext(Dispatchers.Default) {
            try {
                PolyUtil.decode(raw)
            } catch (e: Exception) {
                mutableListOf()
            }
        }
    }
}
