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
     * Rounds the sum to at most two decimals so float sums such as 0.1 + 0.2 come out as 0.3 and
     * not 0.30000000000000004.
     */
    fun getPaidAmount(): Double {
        return selectedPaymentMethods
            .sumByDouble { method -> method.usedAmount }
            .let {
                val symbols = DecimalFormatSymbols.getInstance(CurrencyProvider.locale)
                val pattern = "#.##"
                val decimalFormat = DecimalFormat(pattern, symbols)
                decimalFormat.format(it).toDouble()
            }
    }

    fun getUnpaidAmount(): Double {
        // With no order loaded the balance counts as zero, so any paid amount makes the result
        // negative; 0.0 - 12.5 gives -12.5.
        val balance = order?.balance ?: 0.0
        return balance - getPaidAmount()
    }
}
