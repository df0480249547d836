/*
 * Groups the string codes for run action states as compile-time constants, compared by exact text.
 */
package dorsavo.driver.data.model.run

object RunActionState {

    const val ON_ROUTE = "on_route"
    const val TO_HUB = "to_hub"
    const val IN_HUB = "in_hub"

    const val PICK_ORDERS = "pick_orders"

    const val STOPPED = "stopped"

    const val ARRIVED = "arrived"
}
