/*
 * Converts a nullable Route to and from a JSON string column for Room.
 */
package dorsavo.driver.data.db.utils

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import dorsavo.driver.data.model.run.route.Route

internal class RouteTypeConverter : MoshiTypeConverter() {

    private val routeAdapter: JsonAdapter<Route> = moshi.adapter(Route::class.java)

    @TypeConverter
    fun from(data: Route?): String {
        return routeAdapter.toJson(data)
    }

    @TypeConverter
    fun to(string: String): Route? {
        // Unlike the list converters, this has no empty fallback, so a null result stays null.
        return routeAdapter.fromJson(string)
    }
}
