/*
 * Describes one office as Moshi reads and writes it, mapping the JSON key selling_type to
 * sellingType and giving every property a default.
 */
package dorsavo.driver.data.model.activation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfficeList(
    val id: Int = 0,
    val name: String = "",
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val zip: String = "",
    @Json(name = "selling_type")
    val sellingType: String? = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
