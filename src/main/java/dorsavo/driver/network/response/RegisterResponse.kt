/*
 * Holds one optional Register parsed from JSON key register, left null when absent.
 */
package dorsavo.driver.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dorsavo.driver.data.model.session.Register

@JsonClass(generateAdapter = true)
class RegisterResponse {
    @Json(name = "register") var register: Register? = null
}
