/*
 * Base fields shared by subclasses: success defaults to true and code to -1.
 */
package dorsavo.driver.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ServerResponse {
    var success = true
    var code = -1

    /**
     * Reads fall back to message when no error was set.
     */
    var error: String? = null
        get() = field ?: message

    @Deprecated("Shadow field, use error instead")
    var message: String? = null
}
