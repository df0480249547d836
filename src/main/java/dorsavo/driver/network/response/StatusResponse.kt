/*
 * Holds a status flag, false by default, and error text.
 */
package dorsavo.driver.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class StatusResponse {
    var status: Boolean = false

    /**
     * A null error reads as message, so either JSON key fills it.
     */
    var error: String? = null
        get() = field ?: message

    @Deprecated("Use error instead")
    var message: String? = null
}
