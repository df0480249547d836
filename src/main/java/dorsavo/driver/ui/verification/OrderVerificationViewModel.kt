/*
 * Verifies an order by barcode and reports each step to a reducer store. verify sets progress
 * first, then on viewModelScope maps the repository's Ok or Err into Success or Failure. Both of
 * those actions clear progress.
 */
package dorsavo.driver.ui.verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.ui.verification.OrderVerificationAction.Failure
import dorsavo.driver.ui.verification.OrderVerificationAction.Progress
import dorsavo.driver.ui.verification.OrderVerificationAction.Success
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.launch

class OrderVerificationViewModel(private val runRepository: RunRepository) : ViewModel() {
    /**
     * The store starts from the default state: no result, no error, and not in progress.
     */
    private val store = ReducerStore(::orderVerificationReducer, OrderVerificationState())

    fun getState(): ReducerStore<OrderVerificationState, OrderVerificationAction> = store

    fun verify(barcode: String) {
        // Progress is reduced before the launch, so the state reports progress while the request
        // runs.
        store.reduce(Progress(true))
        viewModelScope.launch {
            runRepository.verifyOrder(barcode).also { result ->
                when (result) {
                    is Ok -> getState().reduce(Success(result.value))
                    is Err -> getState().reduce(Failure(result.error))
                }
            }
        }
    }
}
