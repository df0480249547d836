package dorsavo.driver.ui.checkout

import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.utils.Event

fun checkoutStateActionReducer(
    old: CheckoutState,
    action: CheckoutStateAction
): CheckoutState = when (action) {
    is CheckoutStateAction.DeletePaymentMethod -> {
        // DeletePaymentMethod and ApplyPaymentMethod change the selected list in place and return
        // the same instance, so anything comparing old and new state by reference sees no change.
        old.selectedPaymentMethods.remove(action.paymentMethod)
        old
    }
    is CheckoutStateAction.ApplyPaymentMethod -> {
        if (action.index == -1) {
            old.selectedPaymentMethods.add(action.paymentMethod)
        } else {
            // An index outside 0..size throws IndexOutOfBoundsException.
            old.selectedPaymentMethods.add(action.index, action.paymentMethod)
        }
        old
    }

    is CheckoutStateAction.SetAvailablePaymentMethods -> old.copy(
        availablePaymentMethods = action.paymentMethods,
        progress = false
    )
    is CheckoutStateAction.SetOrder -> old.copy(
        order = action.order,
        progress = false
    )

    is CheckoutStateAction.SetSignature -> old.copy(
        isSignatureUploaded = action.uploaded,
        onSignatureUploaded = Event(Unit)
    )

    is CheckoutStateAction.SetSignatureRequired -> old.copy(
        isSignatureRequired = action.required
    )

    is CheckoutStateAction.OpenSignature -> old.copy(
        openSignature = Event(Unit)
    )

    is CheckoutStateAction.OnCheckoutSucceed -> old.copy(
        onCheckoutSucceed = Event(Unit),
        progress = false
    )

    is CheckoutStateAction.OpenPaymentMethodSelector -> {
        // Lists only methods that are enabled and whose id is not already selected, so the
        // selector never offers a duplicate.
        val selectedPaymentMethods = old.selectedPaymentMethods
        val availablePaymentMethods = old.availablePaymentMethods
        val notSelectedList: MutableList<PaymentMethod> = ArrayList()
        for (paymentMethod in availablePaymentMethods) {
            if (paymentMethod.enabled &&
                !selectedPaymentMethods.any { it.id == paymentMethod.id }
            ) {
                notSelectedList.add(paymentMethod)
            }
        }
        // Wrapped in an Event so the selector opens once per action and not again on
        // re-observation.
        old.copy(
            openPaymentMethodSelector = Event(notSelectedList)
        )
    }

    is CheckoutStateAction.ShowAmountDialog -> old.copy(
        showAmountDialog = Event(action.paymentMethod)
    )

    is CheckoutStateAction.ShowSweedePinDialog -> old.copy(
        showSweedePinDialog = Event(
            action.patientId to action.selectedPaymentMethods
        )
    )

    is CheckoutStateAction.Failure -> old.copy(
        error = Event(action.error),
        progress = false
    )

    is CheckoutStateAction.Progress -> old.copy(
        progress = action.progress
    )

    is CheckoutStateAction.RefreshLiveData -> old
}
