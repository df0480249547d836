/*
 * Adds an optional action string to the shared ServerResponse fields.
 */
package dorsavo.driver.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClockinResponse(
    var action: String? = null
) : ServerResponse()
