/*
 * Checks a Sweede PIN for the Sweede credit payment among the selected methods and publishes the
 * outcome through a ReducerStore. validateSweedePin first checks its inputs synchronously and
 * marks validation as started. It then calls the repository in a coroutine. On Ok it writes the
 * PIN onto the payment method and reports success; on Err it reports the repository's error.
 */
package dorsavo.driver.ui.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.data.model.order.checkout.PaymentType
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.launch

class SweedePinViewModel(
    private val patientId: Int,
    private val selectedPaymentMethods: List<PaymentMethod>,
    private val repositoryOrder: OrderRepository
) : ViewModel() {
  val sweedePinState: ReducerStore<SweedePinState, SweedePinAction> =
      ReducerStore(
          reducer = ::sweedePinReducer,
          initialState = SweedePinState(),
      )

  fun validateSweedePin(pin: String) {
    // Payment method with id 6 carries the Sweede credits
    val paymentMethod = selectedPaymentMethods.firstOrNull { it.id == PaymentType.SWEEDE_CREDIT }
    // Rejects the call without touching the repository when the patient id is zero or negative, no
    // Sweede credit method was selected, or the PIN is not exactly four characters, e.g. "123".
    if (patientId <= 0 || paymentMethod == null || pin.length != 4) {
      sweedePinState.reduce(SweedePinAction.Failure(ErrorWrapper.Order.Checkout.SweedePin))
      return
    }

    sweedePinState.reduce(
        SweedePinAction.ValidateSweedeCredits(
            paymentMethod = paymentMethod, patientId = patientId))

    // The coroutine is cancelled when the ViewModel is cleared, and then no result is reduced.
    viewModelScope.launch {
      when (val result = repositoryOrder
          .validateSweedeCredits(patientId = patientId, paidAmount = paymentMethod.usedAmount, pin)) {
        is Ok -> {
          // This mutates the PaymentMethod object taken from the passed list, so any holder of
          // that object sees the PIN.
          paymentMethod.sweedePin = pin
          sweedePinState.reduce(SweedePinAction.OnSweedeCreditsValidated(pin))
        }
        is Err -> sweedePinState.reduce(SweedePinAction.Failure(result.error))
      }
    }
  }
}
