/*
 * One history event for an order, read from JSON. Any field that is absent takes a zero or empty
 * default.
 */
package dorsavo.driver.data.model.bag

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagHistoryItem(
    val externalOrderId: Int = 0,
    val orderNumber: String = "",
    val event: String = "",
    val eventTitle: String = "",
    val created: String = "",
)
