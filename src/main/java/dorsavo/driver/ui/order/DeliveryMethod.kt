/*
 * Compile-time string keys for the two delivery methods.
 */
package dorsavo.driver.ui.order

object DeliveryMethod {
    const val CURBSIDE = "curbside"
    const val DOORSTEP = "doorstep"
}
