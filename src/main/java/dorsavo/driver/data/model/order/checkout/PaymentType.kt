/*
 * Integer codes for payment kinds, inlined at each use because they are const.
 */
package dorsavo.driver.data.model.order.checkout

object PaymentType {
    const val CASH = 1
    const val CHECK = 3
    const val CC_TERMINAL = 4
    const val STORE_CREDIT = 5
    const val SWEEDE_CREDIT = 6
}
