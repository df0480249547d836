package dorsavo.driver.ui.pending.ondemand.list

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.pending.OrderCardAction

/**
 * Adds swipe accept and decline, with the adapter position, to the base card actions.
 */
interface OrderCardAcceptAction : OrderCardAction {
    fun accept(order: Order, position: Int)
    fun decline(order: Order, position: Int)
}
