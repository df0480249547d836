/*
 * Compile-time string constants for nine order statuses; RETURNED maps to returned_to_shelf, while
 * every other value is its name in lowercase.
 */
package dorsavo.driver.data.model.order

object OrderStatus {
  const val PENDING = "pending"
  const val ACCEPTED = "accepted"
  const val REASSIGNED = "reassigned"
  const val AWAITING_TRANSFER = "awaiting_transfer"
  const val VERIFIED = "verified"
  const val FULFILLED = "fulfilled"
  const val DELIVERED = "delivered"
  const val REDELIVERED = "redelivered"
  const val RETURNED = "returned_to_shelf"
}
