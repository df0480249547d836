/*
 * Groups three status strings and an integer UNDEFINED constant set to -1.
 */
package dorsavo.driver.data.model.order

object FulfillmentStatus {
    const val UNDEFINED = -1
    const val PROCESSING = "processing"
    const val UNFULFILLED = "unfulfilled"
    const val FULFILLED = "fulfilled"
}
