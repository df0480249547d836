/*
 * Holds the package-control screen state: wrapped packages with their selected quantities, a
 * running fulfilled count, the order item, one-shot success and error events, and a progress flag.
 */
package dorsavo.driver.ui.pcq

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import dorsavo.driver.data.model.fulfillment.PackageWrapper
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class PackageControlState(
    val packages: List<PackageWrapper> = emptyList(),
    var fulfilledItemsCount: Int=0,
    val fulfillmentOrderItem: OrderItem,
    val onSuccess: Event<List<FulfillmentItem>>? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false
) : State
