/*
 * Holds a parsed reply with an available-courier count, a status flag, and error text taken from
 * the JSON key message.
 */
package dorsavo.driver.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CanCreateCourierResponse (
    val availableCouriers: Int = 0,
    var status: Boolean = false,
    @Json(name = "message") var error: String? = null
)
