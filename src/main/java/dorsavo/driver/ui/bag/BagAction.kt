/*
 * Defines the actions the bag screen can receive: bag data with its bag and history ledger info,
 * history rows, separate progress flags for the bag and for the history, and failures, where
 * clearBag defaults to false.
 */
package dorsavo.driver.ui.bag

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.bag.Bag
import dorsavo.driver.manager.LedgerInfo
import dorsavo.driver.ui.bag.adapter.BagHistoryItemView
import dorsavo.driver.utils.Action

sealed class BagAction : Action {
    class SetBag(val data: Bag?, val bagInfo: LedgerInfo, val bagHistoryInfo: LedgerInfo) : BagAction()
    class SetBagHistory(val data: List<BagHistoryItemView>) : BagAction()
    class Progress(val progress: Boolean) : BagAction()
    class HistoryProgress(val progress: Boolean) : BagAction()
    class Failure(val error: ErrorWrapper, val clearBag: Boolean = false) : BagAction()
}
