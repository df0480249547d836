/*
 * Holds the history screen's state: run items, completed orders, an error wrapped in an Event, and
 * a progress flag. The defaults describe an empty, idle screen.
 */
package dorsavo.driver.ui.history

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.history.RunHistoryItem
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class RunHistoryState(
    val historyItems: List<RunHistoryItem> = emptyList(),
    val orders: List<Order> = emptyList(),
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false
) : State
