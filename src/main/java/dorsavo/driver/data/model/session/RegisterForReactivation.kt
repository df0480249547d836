/*
 * Holds one register record read from JSON, with every field taking its default when its key is
 * absent; isOpen compares the status code with RegisterStatus.OPEN.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterForReactivation(
    @Json(name = "id") val remoteId: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "office_name") val officeName: String = "",
    @Json(name = "office_selling_type") val officeSellingType: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "is_active") val active: Boolean = false
) {

    fun isOpen(): Boolean {
        return status == RegisterStatus.OPEN
    }
}
