/*
 * Binds one payment method choice into a selector row with its title, icon and available amount.
 * The binding is inflated without attaching it to the parent, as FastAdapter adds the view itself.
 */
package dorsavo.driver.ui.checkout.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.mikepenz.fastadapter.binding.AbstractBindingItem

import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.databinding.RowPaymentMethodSelectorBinding
import dorsavo.driver.ext.icon
import dorsavo.driver.ext.title

class PaymentMethodSelectorItemView(val paymentMethod: PaymentMethod) :
    AbstractBindingItem<RowPaymentMethodSelectorBinding>() {

    override val type = 1

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        RowPaymentMethodSelectorBinding.inflate(inflater, parent, false)

    override fun bindView(binding: RowPaymentMethodSelectorBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.tvPaymentMethodTitle.setText(paymentMethod.title)
        val availableAmount = paymentMethod.availableAmount
        // A zero or negative available amount leaves the text empty instead of showing a currency
        // value.
        binding.tvAvailableAmount.text =
            if (availableAmount > 0) availableAmount.toCurrency() else ""
        binding.ivPaymentIcon.setImageResource(paymentMethod.icon)
    }

}
