/*
 * Defines the four actions that runHistoryReducer accepts; because the class is sealed, the
 * reducer's when covers every subclass without an else branch.
 */
package dorsavo.driver.ui.history

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.history.RunHistoryItem
import dorsavo.driver.utils.Action

sealed class RunHistoryAction : Action {
    class SetHistoryItems(val data: List<RunHistoryItem>) : RunHistoryAction()
    class SetCompletedOrders(val orders: List<Order>) : RunHistoryAction()
    class Progress(val progress: Boolean) : RunHistoryAction()
    class Failure(val error: ErrorWrapper) : RunHistoryAction()
}
