/*
 * Fills a totals summary for an Order: subtotal, tax, delivery charge, discount rows and the final
 * amount. render is the only public entry point; it sets the plain text fields, then calls the
 * private helpers, and each helper shows or hides its own rows by checking whether an amount is
 * greater than zero. Store credit counts as a discount only when isBonusPointAsDiscount is also
 * true.
 */
package dorsavo.driver.ui.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.ViewOrderTotalBinding

class OrderTotalView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    private val binding = ViewOrderTotalBinding.inflate(LayoutInflater.from(context), this, true)

    private fun renderCartDiscount(order: Order) {
        val isCartDiscountActive = order.cartDiscount > 0f
        binding.llCardDiscountTitleContainer.isVisible = isCartDiscountActive
        binding.llCardDiscountNameContainer.isVisible = isCartDiscountActive

        if (isCartDiscountActive) {
            binding.tvCardDiscountName.text = order.cartDiscountName
            // Discounts are shown as the formatted amount with a leading minus sign.
            binding.tvCartDiscountValue.text = "-${order.cartDiscount.toCurrency()}"
        }
    }

    private fun renderItemDiscount(order: Order) {
        val isItemDiscountActive = order.itemDiscount > 0f
        binding.llItemDiscountContainer.isVisible = isItemDiscountActive

        if (isItemDiscountActive) {
            binding.tvItemDiscount.text = "-${order.itemDiscount.toCurrency()}"
        }
    }

    /**
     * This must run after the row helpers because it rewrites storeCreditsSeparator. For example,
     * with a cart discount of 5, no item discount and store credit of 3 with the bonus flag set,
     * the cart separator is shown, but the store credit separator is hidden even though
     * renderStoreCredit had just shown it.
     */
    private fun renderTotalDiscountSection(order: Order) {
        val isCartDiscountActive = order.cartDiscount > 0f
        val isItemDiscountActive = order.itemDiscount > 0f
        val isStoreCreditActive = order.storeCreditAmount > 0f && order.isBonusPointAsDiscount

        binding.cartDiscountSeparator.isVisible =
            isCartDiscountActive && (isItemDiscountActive || isStoreCreditActive)

        binding.storeCreditsSeparator.isVisible =
            isStoreCreditActive && isItemDiscountActive

        val hasAnyDiscount = isCartDiscountActive || isItemDiscountActive || isStoreCreditActive

        binding.llTotalDiscountContainer.isVisible = hasAnyDiscount
        binding.discountsSeparator.isVisible = hasAnyDiscount
    }

    private fun renderStoreCredit(order: Order) {
        val isStoreCreditActive =
            order.storeCreditAmount > 0f && order.isBonusPointAsDiscount

        binding.llStoreCredit.isVisible = isStoreCreditActive

        binding.storeCreditsSeparator.isVisible = isStoreCreditActive

        if (isStoreCreditActive) {
            binding.tvStoreCredit.text = "-${order.storeCreditAmount.toCurrency()}"
        }
    }

    fun render(order: Order) = with(binding) {
        tvSubTotal.text = order.subTotal.toCurrency()
        tvTax.text = order.sumTax.toCurrency()
        // A zero or negative shipping amount shows the free label instead of an amount.
        tvDeliveryCharge.text = if (order.shippingAmount > 0f) {
            order.shippingAmount.toCurrency()
        } else {
            resources.getString(R.string.total_free)
        }

        // This row depends only on sumDiscount, apart from the per-type flags that control
        // llTotalDiscountContainer.
        tvTotalDiscount.text = "-${order.sumDiscount.toCurrency()}"
        llTotalDiscount.isVisible = order.sumDiscount > 0f

        renderCartDiscount(order)
        renderItemDiscount(order)
        renderStoreCredit(order)

        renderTotalDiscountSection(order)

        tvTotalAmount.text = order.totalAmount.toCurrency()
    }
}
