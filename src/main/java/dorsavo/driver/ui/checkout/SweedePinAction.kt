/*
 * Sealed set of reducer actions for the Sweede PIN flow, covering progress toggling, the credit
 * validation request and its PIN or error outcome.
 */
package dorsavo.driver.ui.checkout

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.utils.Action

sealed class SweedePinAction : Action {
    class Progress(val progress: Boolean) : SweedePinAction()

    class ValidateSweedeCredits(
        val paymentMethod: PaymentMethod,
        val patientId: Int
    ) : SweedePinAction()

    class OnSweedeCreditsValidated(
        val pin: String
    ) : SweedePinAction()

    class Failure(val error: ErrorWrapper) : SweedePinAction()
}
