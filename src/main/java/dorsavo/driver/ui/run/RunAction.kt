/*
 * Closed set of run screen messages, each carrying only the data for one event, with payload-free
 * signals as singletons. Progress and ActionProgress are separate flags, so one busy indicator can
 * change without the other.
 */
package dorsavo.driver.ui.run

import com.google.android.gms.maps.model.LatLng
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.StopReason
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.manager.LedgerInfo
import dorsavo.driver.utils.Action

sealed class RunAction : Action {

    /**
     * The run may be null, but the ledger info and the actual route list are always supplied.
     */
    class SetRun(
        val data: Run?,
        val ledgerInfo: LedgerInfo,
        val actualRoute: List<LatLng>,
    ) : RunAction()

    class SetStopReasons(val data: List<StopReason>) : RunAction()

    class StartNavigation(val order: Order) : RunAction()

    class Progress(val progress: Boolean) : RunAction()

    class ActionProgress(val progress: Boolean) : RunAction()

    class Failure(val error: ErrorWrapper) : RunAction()

    class FulfillmentStarted(val order: Order) : RunAction()

    class OpenOrderDetails(val order: Order) : RunAction()

    object ShowStopReasonConfirmation : RunAction()

    object SetRunCompleted : RunAction()
}
