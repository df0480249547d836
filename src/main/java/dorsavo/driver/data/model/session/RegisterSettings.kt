/*
 * Describes register settings read from JSON: a DisplayXOrders block under the key
 * displayXOrdersSettings and a DeliverySettings block, both required. The fields of DisplayXOrders
 * default to disabled and zero.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterSettings(
    @Json(name = "displayXOrdersSettings")
    val displayXOrders: DisplayXOrders,
    val deliverySettings: DeliverySettings
) {

    @JsonClass(generateAdapter = true)
    data class DisplayXOrders(
        val isEnabled: Boolean = false,
        val count: Int = 0,
    )

    @JsonClass(generateAdapter = true)
    data class DeliverySettings(
        val isSkipOrderScanInHubDeliveryModel: Boolean
    )
}
