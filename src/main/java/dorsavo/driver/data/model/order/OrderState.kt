/*
 * Compile-time string constants for five order states; PENDING and DELIVERED share their values
 * with OrderStatus.
 */
package dorsavo.driver.data.model.order

object OrderState {
  const val PENDING = "pending"
  const val IN_TRANSIT = "in_transit"
  const val NOT_AT_HOME = "not_at_home"
  const val CANCELLED = "cancelled"
  const val DELIVERED = "delivered"
}
