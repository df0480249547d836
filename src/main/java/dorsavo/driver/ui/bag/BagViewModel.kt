/*
 * Holds bag screen state in a ReducerStore that starts from an empty BagState and changes only
 * through bagReducer actions. From construction it collects the repository's bag stream, so each
 * bag reaches state through BagCollector together with its info lists. fetchCurrentBag and
 * fetchBagHistory first mark progress, then launch repository calls that report errors as Failure
 * actions. History results are wrapped into list rows.
 */
package dorsavo.driver.ui.bag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.bag.Bag
import dorsavo.driver.repository.bag.BagRepository
import dorsavo.driver.ui.bag.adapter.BagHistoryItemView
import dorsavo.driver.utils.ReducerStore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class BagViewModel(
	private val repository: BagRepository
) : ViewModel() {

	val state = ReducerStore(::bagReducer, BagState())

	/**
	 * This block must stay below the state property, because properties and init blocks run in
	 * source order and the collector reduces into state.
	 */
	init {
		observeBagStream()
	}

	fun fetchBagHistory() {
		state.reduce(BagAction.HistoryProgress(true))
		viewModelScope.launch {
			// The current bag is fetched first, and a NotFound error is flagged as missed. The
			// history request then runs whatever this outcome was.
			repository.fetchCurrentBag().onFailure {
				val isMissed = it is ErrorWrapper.Bag.NotFound
				state.reduce(BagAction.Failure(it, isMissed))
			}
			// Each row learns whether it is last. With three histories, only index 2 gets
			// isLastItem true.
			repository.fetchBagHistory().onSuccess { histories ->
				val items = histories.mapIndexed { i, item ->
					BagHistoryItemView(
						historyItem = item,
						isLastItem = i == histories.lastIndex
					)
				}
				state.reduce(BagAction.SetBagHistory(items))
			}.onFailure {
				state.reduce(BagAction.Failure(it))
			}
		}
	}

	fun fetchCurrentBag() {
		state.reduce(BagAction.Progress(true))
		viewModelScope.launch {
			repository.fetchCurrentBag().onSuccess {
				state.reduce(BagAction.Progress(false))
			}.onFailure {
				val isMissed = it is ErrorWrapper.Bag.NotFound
				state.reduce(BagAction.Failure(it, isMissed))
			}
		}
	}

	private fun observeBagStream() {
		viewModelScope.launch {
			repository.getBagStream().collect(BagCollector())
		}
	}

	// Pushes every non-null bag from the stream into the state together with its ledger info
	private inner class BagCollector : FlowCollector<Bag?> {
		override suspend fun emit(value: Bag?) = handleBag(value)
		private fun handleBag(bag: Bag?) {
			// Null emissions are skipped, so state keeps the previously set bag.
			if (bag == null) return
			val bagInfo = BagInfoManager.getBagInfo(bag)
			val bagHistoryInfo = BagInfoManager.getBagHistoryInfo(bag)
			state.reduce(BagAction.SetBag(bag, bagInfo, bagHistoryInfo))
		}
	}
}
