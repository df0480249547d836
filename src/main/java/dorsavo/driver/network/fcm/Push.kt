/*
 * Moshi model of a push payload, with a request code derived from its type.
 */
package dorsavo.driver.network.fcm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.ranges.coerceAtLeast

@JsonClass(generateAdapter = true)
data class Push(
  @Json(name = "message") val message: String?,
  @Json(name = "title") val title: String = "",
  @Json(name = "order_id") val orderId: Int = 0,
  @Json(name = "type") val type: String = ""
) {

  /**
   * The code is the position of type in TYPES, so "cancel_order" gives 2; unknown types, including
   * ORDER_PLACED and ORDER_UPDATED, give -1, which is raised to 0 and shares ORDER_ASSIGNED's
   * code.
   */
  val requestCode: Int get() = TYPES.indexOf(type).coerceAtLeast(0)

  companion object NotificationFactory {
    private val TYPES = listOf(
      PushType.ORDER_ASSIGNED,
      PushType.ORDER_REASSIGNED,
      PushType.ORDER_CANCELLED,
      PushType.ORDER_RETURNED,
      PushType.OUT_OF_STOCK,
      PushType.LOW_STOCK,
      PushType.BAG_ASSIGNED,
      PushType.BAG_TRANSFER_FINISHED,
      PushType.DELIVERY_SETTINGS_UPDATED
    )
  }
}
