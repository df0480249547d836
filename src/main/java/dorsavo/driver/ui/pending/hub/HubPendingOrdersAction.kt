/*
 * Closed set of actions for the hub pending orders screen: setting the run, which may be null, or
 * the order list, and signalling a started run, unverified orders, a progress flag or a wrapped
 * failure.
 */
package dorsavo.driver.ui.pending.hub

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.utils.Action

sealed class HubPendingOrdersAction : Action {

    class SetRun(val run: Run?) : HubPendingOrdersAction()

    class SetOrders(val data: List<Order>) : HubPendingOrdersAction()

    object RunStarted : HubPendingOrdersAction()

    object NotAllOrdersVerified : HubPendingOrdersAction()

    class Progress(val progress: Boolean) : HubPendingOrdersAction()

    class Failure(val error: ErrorWrapper) : HubPendingOrdersAction()
}
