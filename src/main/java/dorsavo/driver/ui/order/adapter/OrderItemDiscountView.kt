/*
 * Builds a one-off row from the discount-text layout that shows a discount's name and its amount
 * as a negative currency value. Both texts are set once at construction.
 */
package dorsavo.driver.ui.order.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.databinding.ViewOrderItemDiscountTextBinding

@SuppressLint("ViewConstructor")
class OrderItemDiscountView(
    context: Context,
    discountName: String,
    discountValue: Float,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding: ViewOrderItemDiscountTextBinding =
        ViewOrderItemDiscountTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tvDiscountName.setText(discountName)
        // A minus sign is always put before the currency text. A positive amount such as 2.5 shows
        // as "-" followed by toCurrency(2.5), so callers pass the discount as a positive number.
        binding.tvDiscountValue.setText("-${discountValue.toCurrency()}")
    }
}
