/*
 * Holds a status flag, an optional Register, and domain and message strings that default to empty.
 */
package dorsavo.driver.network.response

import com.squareup.moshi.JsonClass
import dorsavo.driver.data.model.session.Register

@JsonClass(generateAdapter = true)
class RegisterActivationResponse(
    val status: Boolean = false,
    val data: Register? = null,
    val domain: String = "",
    val message: String = ""
)
