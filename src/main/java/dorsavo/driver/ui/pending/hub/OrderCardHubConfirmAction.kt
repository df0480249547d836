/*
 * Extends the card action contract with a confirm callback that receives the order and its list
 * position.
 */
package dorsavo.driver.ui.pending.hub

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.pending.OrderCardAction

interface OrderCardHubConfirmAction : OrderCardAction {
    fun confirm(order: Order, position: Int)
}
