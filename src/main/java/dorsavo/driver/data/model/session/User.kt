/*
 * Session user record mapped from snake_case JSON keys through @Json names.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses these defaults when a key is absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "first_name")
    val firstName: String = "",
    @Json(name = "last_name")
    val lastName: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "phone")
    val phone: String = "",
    @Json(name = "is_active")
    val isActive: Boolean = false,
    @Json(name = "is_clockin")
    val clockin: Boolean = false,
    @Json(name = "driver_license_number")
    val driverLicenseNumber: String = "",
)
