/*
 * Defines the closed set of checkout-screen actions as subtypes of Action, each carrying only the
 * data its case needs. Because the class is sealed, a `when` over these actions can be checked for
 * exhaustiveness, so a new subtype must be handled by each such `when`.
 */
package dorsavo.driver.ui.checkout

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.utils.Action

sealed class CheckoutStateAction : Action {
    class SetAvailablePaymentMethods(val paymentMethods: List<PaymentMethod>) : CheckoutStateAction()
    class ApplyPaymentMethod(val paymentMethod: PaymentMethod, val index: Int = -1) : CheckoutStateAction()
    class DeletePaymentMethod(val paymentMethod: PaymentMethod) : CheckoutStateAction()
    class ShowAmountDialog(val paymentMethod: PaymentMethod) : CheckoutStateAction()
    class ShowSweedePinDialog(
        val patientId: Int,
        val selectedPaymentMethods: List<PaymentMethod>
    ) : CheckoutStateAction()

    class SetSignatureRequired(val required: Boolean) : CheckoutStateAction()
    class SetSignature(val uploaded: Boolean) : CheckoutStateAction()
    class SetOrder(val order: Order?) : CheckoutStateAction()
    class Progress(val progress: Boolean) : CheckoutStateAction()
    class Failure(val error: ErrorWrapper) : CheckoutStateAction()
    /**
     * Cases with no payload are singleton objects, so every use refers to one shared instance and
     * they compare equal by identity.
     */
    object OpenSignature : CheckoutStateAction()
    object OpenPaymentMethodSelector : CheckoutStateAction()
    object RefreshLiveData : CheckoutStateAction()
    object OnCheckoutSucceed : CheckoutStateAction()
}
