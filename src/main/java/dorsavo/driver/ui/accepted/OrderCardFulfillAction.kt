/*
 * Adds fulfil and cancel callbacks, each taking an Order, to OrderCardAction.
 */
package dorsavo.driver.ui.accepted

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.pending.OrderCardAction

interface OrderCardFulfillAction : OrderCardAction {
    fun fulfill(order: Order)

    fun cancel(order: Order)
}
