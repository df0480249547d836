/*
 * String units an order item's chargeBy value can hold.
 */
package dorsavo.driver.data.model.order

object OrderItemChargeBy {
    const val EIGHTH = "eighth"
    const val GRAM = "gram"
    const val HALF = "half"
    const val OUNCE = "ounce"
    const val QUARTER = "quarter"
}
