package dorsavo.driver.data.model.run.history

import com.squareup.moshi.JsonClass

/**
 * Moshi generates RunHistoryItemJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class RunHistoryItem(

    /**
     * "externalOrderId": 0,
     * "action": "string",
     * "actionTitle": "string",
     * "created": "string",
     * "stopReason": "string",
     * "deliveryAddress": "string",
     * "orderNumber": "string"
     */

    val externalOrderId: Int = 0,
    val action: String = "",
    val actionTitle: String = "",
    val created: String = "",
    val stopReason: String = "",
    val deliveryAddress: String = "",
    val orderNumber: String = ""
) {
}
