/*
 * Sealed set of Action messages for the accepted-orders screen. They carry an optional run, the
 * order list, a run-started signal, a progress flag and wrapped errors, so that when handlers can
 * cover them exhaustively.
 */
package dorsavo.driver.ui.accepted

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.utils.Action

sealed class AcceptedOrdersAction : Action {
    class SetRun(val run: Run?) : AcceptedOrdersAction()

    class SetOrders(val data: List<Order>) : AcceptedOrdersAction()

    object RunStarted : AcceptedOrdersAction()

    class Progress(val progress: Boolean) : AcceptedOrdersAction()

    class Failure(val error: ErrorWrapper) : AcceptedOrdersAction()
}
