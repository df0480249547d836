/*
 * Holds the checkout screen's state and the reducer that turns each CheckoutStateAction into the
 * next state. The paid and unpaid amounts are recomputed on every read from the selected payment
 * methods and the order balance. Most actions return a modified copy. The two payment-method edits
 * instead change the selected list in place and return the same object. Requests for one-off UI
 * work, such as opening a dialog or reporting an error, are stored as Event fields.
 */
package dorsavo.driver.ui.checkout

import dorsavo.driver.core.utils.CurrencyProvider
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.Pair
import kotlin.Unit

/**
 * Only orderId has no default. copy() is shallow, so every state copied from one instance shares
 * the same selectedPaymentMethods list.
 */
data class CheckoutState(
    val orderId: Int,
    val order: Order? = null,
    val availablePaymentMethods: List<PaymentMethod> = listOf(),
    val selectedPaymentMethods: MutableList<PaymentMethod> = mutableListOf(),
    val eventOpenSweedePinDialog: Event<Pair<Int, List<PaymentMethod>>>? = null,
    val eventSweedeCreditsValidated: Event<Unit>? = null,
    val eventCheckoutSucceed: Event<Unit>? = null,
    val eventOpenAmountDialog: Event<PaymentMethod>? = null,
    val requireSignature: Boolean = false,
    val signatureUploaded: Boolean = false,
    val eventOpenSignature: Event<Unit>? = null,
    val eventSignatureReceived: Event<Unit>? = null,
    val eventOpenPaymentMethodSelector: Event<List<PaymentMethod>>? = null,
    val eventError: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false,
) : State {
    /**
     * Adds each selected method's usedAmount, then rounds the total to at most two decimals.
     */
    val paidAmount: Double get() {
        return selectedPaymentMethods
            .sumByDouble { method -> method.usedAmount }
            .let {
                val symbols = DecimalFormatSymbols.getInstance(CurrencyProvider.locale)
                val pattern = "#.##"
                val decimalFormat = DecimalFormat(pattern, symbols)
                // Formatting with "#.##" and parsing the text back rounds the value. For example,
                // 12.3456 becomes "12.35" and then 12.35. Both steps use the same locale symbols,
                // so the decimal separator written is the one read back.
                decimalFormat.parse(decimalFormat.format(it)).toDouble()
            }
    }

    val unpaidAmount: Double get() {
        // With no order loaded, the balance counts as 0.0, so the result is the paid amount
        // negated. With a balance of 50.0 and 20.25 paid, the result is 29.75.
        val balance = order?.balance ?: 0.0
        return balance - paidAmount
    }
}

/**
 * Progress sets inProgress directly. SetAvailablePaymentMethods, SetOrder, OnCheckoutSucceed and
 * Failure all reset it to false.
 */
fun checkoutStateActionReducer(
    old: CheckoutState,
    action: CheckoutStateAction
): CheckoutState = when (action) {
    is CheckoutStateAction.DeletePaymentMethod -> {
        // Removes the first element equal to the given method. If there is no match, the list is
        // left unchanged.
        old.selectedPaymentMethods.remove(action.paymentMethod)
        // The same state instance is returned, with its list already changed.
        old
    }
    is CheckoutStateAction.ApplyPaymentMethod -> {
        // An index of -1 means append. Any other index inserts at that position and shifts later
        // entries along. An index outside 0..size makes the list throw.
        if (action.index == -1) {
            old.selectedPaymentMethods.add(action.paymentMethod)
        } else {
            old.selectedPaymentMethods.add(action.index, action.paymentMethod)
        }
        old
    }

    is CheckoutStateAction.SetAvailablePaymentMethods -> old.copy(
        availablePaymentMethods = action.paymentMethods,
        inProgress = false
    )
    is CheckoutStateAction.SetOrder -> old.copy(
        order = action.order,
        inProgress = false
    )

    is CheckoutStateAction.SetSignature -> old.copy(
        signatureUploaded = action.uploaded,
        eventSignatureReceived = Event(Unit)
    )

    is CheckoutStateAction.SetSignatureRequired -> old.copy(
        requireSignature = action.required
    )

    is CheckoutStateAction.OpenSignature -> old.copy(
        eventOpenSignature = Event(Unit)
    )

    is CheckoutStateAction.OnCheckoutSucceed -> old.copy(
        eventCheckoutSucceed = Event(Unit),
        inProgress = false
    )

    is CheckoutStateAction.OpenPaymentMethodSelector -> {
        val selectedPaymentMethods = old.selectedPaymentMethods
        val availablePaymentMethods = old.availablePaymentMethods
        val notSelectedList: MutableList<PaymentMethod> = ArrayList()
        // Offers only methods that are enabled and whose id is not yet selected. For example, with
        // A (id 1, enabled), B (id 2, disabled) and C (id 3, enabled) available and A already
        // selected, the result is [C].
        for (paymentMethod in availablePaymentMethods) {
            if (paymentMethod.enabled &&
                !selectedPaymentMethods.any { it.id == paymentMethod.id }
            ) {
                notSelectedList.add(paymentMethod)
            }
        }
        old.copy(
            eventOpenPaymentMethodSelector = Event(notSelectedList)
        )
    }

    is CheckoutStateAction.ShowAmountDialog -> old.copy(
        eventOpenAmountDialog = Event(action.paymentMethod)
    )

    is CheckoutStateAction.ShowSweedePinDialog -> old.copy(
        eventOpenSweedePinDialog = Event(
            action.patientId to action.selectedPaymentMethods
        )
    )

    is CheckoutStateAction.Failure -> old.copy(
        eventError = Event(action.error),
        inProgress = false
    )

    is CheckoutStateAction.Progress -> old.copy(
        inProgress = action.progress
    )

    is CheckoutStateAction.RefreshLiveData -> old
}
