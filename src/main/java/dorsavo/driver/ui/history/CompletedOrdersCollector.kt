/*
 * Flow collector that filters each emitted run down to its completed orders and reduces that list
 * into the view model's state.
 */
package dorsavo.driver.ui.history

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.ext.isCompleted
import kotlinx.coroutines.flow.FlowCollector

class CompletedOrdersCollector(private val viewModel: RunHistoryViewModel) :
    FlowCollector<Run?> {

    override suspend fun emit(value: Run?) {
        handleRun(value)
    }

    private suspend fun handleRun(run: Run?) {
        // A null run or null orders list yields an empty list, clearing any completed orders shown
        // before.
        val completed: List<Order> = run?.orders?.filter { it.isCompleted } ?: emptyList()
        viewModel.state.reduce(RunHistoryAction.SetCompletedOrders(completed))
    }

}
