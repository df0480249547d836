/*
 * Holds a host's company URL, type and email read from JSON; an absent type or email becomes an
 * empty string.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Host(
    @Json(name = "company_url")
    val companyUrl: String,
    @Json(name = "company_type")
    val companyType: String = "",
    @Json(name = "company_email")
    val companyEmail: String = ""
)
