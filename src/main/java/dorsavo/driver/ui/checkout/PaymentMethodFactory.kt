/*
 * Builds a PaymentMethod for an order and a payment type id, setting its enabled flag from the
 * order's permissions, the patient's credit balance and stored per-method settings. The settings
 * are read once, when the factory is constructed, so one instance keeps using that snapshot in
 * every later getForOrder call.
 */
package dorsavo.driver.ui.checkout

import dorsavo.driver.data.model.PaymentMethodSetting
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.data.model.order.checkout.PaymentType
import dorsavo.driver.storage.PaymentMethodsProvider

class PaymentMethodFactory(
    paymentMethodsProvider: PaymentMethodsProvider
) {

    private val settings: List<PaymentMethodSetting> = paymentMethodsProvider.load()

    fun getForOrder(id: Int, order: Order): PaymentMethod {
        return when (id) {
            // Store credits
            PaymentType.STORE_CREDIT -> {
                // With no patient the balance falls back to 0.0, which fails the first check
                // below, so store credits are never enabled without a patient.
                val availableStoreCredits = order.patient?.availableStoreCredits ?: 0.0
                val enabled = availableStoreCredits > 0 && order.allowPaymentMethodStoreCredits &&
                        !order.isBonusPointAsDiscount && !order.useBonusPointsAsDiscountOnly &&
                        isMethodEnabled(id)

                PaymentMethod(id, enabled = enabled,  availableAmount = availableStoreCredits)
            }

            // Sweede credits
            PaymentType.SWEEDE_CREDIT -> {
                val availableSweedeCredits = order.patient?.availableSweedeCredits ?: 0.0
                // Requiring appliedSweedeCredits to be 0.0 means that once any amount is applied
                // the method turns disabled, while usedAmount still reports that applied amount.
                val enabled = availableSweedeCredits > 0 && order.allowPaymentMethodSweedeCredits &&
                        isMethodEnabled(id) && order.appliedSweedeCredits == 0.0

                PaymentMethod(
                    id,
                    enabled = enabled,
                    usedAmount = order.appliedSweedeCredits,
                    availableAmount = availableSweedeCredits
                )
            }

            else -> PaymentMethod(id, enabled = isMethodEnabled(id))
        }
    }

    private fun isMethodEnabled(id: Int): Boolean {
        // An id with no matching setting counts as enabled, so only an explicit entry with enabled
        // false can switch a method off.
        return settings.find { it.id == id }?.enabled ?: true
    }
}
