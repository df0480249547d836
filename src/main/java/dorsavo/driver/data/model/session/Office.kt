/*
 * Holds one office's details as read from JSON, with Moshi generating its adapter from the @Json
 * key names.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default of 0, 0.0, an empty string or false, so an absent key can fall
 * back to that value instead of failing; the key office_county_name maps to countryName.
 */
@JsonClass(generateAdapter = true)
data class Office constructor(
        @Json(name = "office_id")
        val id: Int = 0,
        @Json(name = "office_comp_id")
        val companyId: Int = 0,
        @Json(name = "office_name")
        val name: String = "",
        @Json(name = "office_state_name")
        val stateName: String = "",
        @Json(name = "office_address")
        val address: String = "",
        @Json(name = "office_gmaps_lng")
        val longitude: Double = 0.0,
        @Json(name = "office_gmaps_lat")
        val latitude: Double = 0.0,
        @Json(name = "office_county_name")
        val countryName: String = "",
        @Json(name = "office_city_name")
        val cityName: String = "",
        @Json(name = "office_zip_name")
        val zipName: String = "",
        @Json(name = "office_is_active")
        val active: Boolean = false,
        @Json(name = "office_email")
        val email: String = "",
        @Json(name = "selling_type")
        val sellingType: String = "",
        @Json(name = "office_phone")
        val phone: String = "",
        @Json(name = "change_decline_action_behaviour")
        val changeDeclineActionBehaviour: Boolean = false,
)
