/*
 * Snapshot of the bag screen that bagReducer produces. It holds the bag, its two ledger summaries,
 * the history rows, a one-shot error Event and separate progress flags for the bag and its
 * history.
 */
package dorsavo.driver.ui.bag

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.bag.Bag
import dorsavo.driver.manager.LedgerInfo
import dorsavo.driver.ui.bag.adapter.BagHistoryItemView
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class BagState(
    var bag: Bag? = null,
    val bagHistory: List<BagHistoryItemView> = emptyList(),
    var bagInfo: LedgerInfo? = null,
    var bagHistoryInfo: LedgerInfo? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false,
    val historyInProgress: Boolean = false,
) : State
