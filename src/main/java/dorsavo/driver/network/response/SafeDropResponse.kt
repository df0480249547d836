/*
 * Adds an optional Register to the status, error and message fields of StatusResponse.
 */
package dorsavo.driver.network.response

import com.squareup.moshi.JsonClass
import dorsavo.driver.data.model.session.Register

@JsonClass(generateAdapter = true)
data class SafeDropResponse (
    val register: Register? = null
) : StatusResponse()
