/*
 * Holds a success flag plus type and host strings, empty when absent.
 */
package dorsavo.driver.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HostResponse(
    val success: Boolean = false,
    val type: String = "",
    val host: String = ""
)
