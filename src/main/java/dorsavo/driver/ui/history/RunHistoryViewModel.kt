/*
 * Keeps run history screen state in a ReducerStore fed by two paths: the run stream, collected
 * from construction, which fills completed orders, and on-demand fetches that set progress,
 * history items or a failure. fetchCurrentRun only sets and clears progress, since its run arrives
 * through the stream. setRunId should come before fetchHistory, or history is requested for run 0.
 */
package dorsavo.driver.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RunHistoryViewModel(private val repository: RunRepository) : ViewModel() {
    /**
     * Stays 0 until setRunId is called; fetchHistory reads it when its coroutine runs, not when it
     * is called.
     */
    private var runId: Int = 0

    val state = ReducerStore(::runHistoryReducer, RunHistoryState())

    init {
        observeRunStream()
    }

    private fun observeRunStream() {
        viewModelScope.launch {
            try {
                repository.getRunStream().collect(CompletedOrdersCollector(this@RunHistoryViewModel))
            } catch (e: Throwable) {
                // errors from the run stream are ignored
            }
        }
    }

    fun fetchCurrentRun() {
        state.reduce(RunHistoryAction.Progress(true))
        viewModelScope.launch {
            repository.fetchCurrentRun()
                .onSuccess {
                    // Only progress is cleared here; the fetched run reaches the state through
                    // getRunStream and CompletedOrdersCollector.
                    state.reduce(RunHistoryAction.Progress(false))
                }
                .onFailure { failure ->
                    state.reduce(RunHistoryAction.Failure(failure))
                }
        }
    }

    fun fetchHistory() {
        state.reduce(RunHistoryAction.Progress(true))
        viewModelScope.launch {
            // Runs the history query on the Default dispatcher, then handles its result back in
            // viewModelScope's context.
            withContext(Dispatchers.Default) { repository.getRunHistory(runId) }
                .onSuccess { items ->
                    state.reduce(RunHistoryAction.SetHistoryItems(items))
                }
                .onFailure { failure ->
                    state.reduce(RunHistoryAction.Failure(failure))
                }
        }
    }

    fun setRunId(id: Int) {
        runId = id
    }
}
