package dorsavo.driver.data.model

import com.squareup.moshi.JsonClass

/**
 * A payment method of the company and whether it is enabled.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodSetting(
    val id: Int,
    val name: String,
    val enabled: Boolean
)
