/*
 * Lists every change the pending on-demand orders reducer accepts; each class carries only the
 * data its branch copies into the state.
 */
package dorsavo.driver.ui.pending.ondemand

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.utils.Action

sealed class OnDemandPendingOrdersAction : Action {
    /**
     * A null run keeps canStartNewRun as it was, while a non-null run clears it.
     */
    class SetRun(val run: Run?): OnDemandPendingOrdersAction()
    class SetOrders(val data: List<Order>) : OnDemandPendingOrdersAction()
    object RunStarted : OnDemandPendingOrdersAction()
    object ViewAccepted : OnDemandPendingOrdersAction()
    class Progress(val progress: Boolean) : OnDemandPendingOrdersAction()
    class Failure(val error: ErrorWrapper) : OnDemandPendingOrdersAction()
}
