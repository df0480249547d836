/*
 * Parses remaining fulfillment time from JSON key fulfillment_time_left, defaulting to zero, plus
 * message and error texts.
 */
package dorsavo.driver.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentTimeResponse(
    @Json(name = "fulfillment_time_left") val fulfillmentTimeLeft: Long = 0,
    val message: String = "",
    val error: String = ""
)
