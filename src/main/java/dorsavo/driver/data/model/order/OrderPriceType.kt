/*
 * Holds one compile-time string constant, the price type value for weight.
 */
package dorsavo.driver.data.model.order

object OrderPriceType {
    const val WEIGHT = "weight"
}
