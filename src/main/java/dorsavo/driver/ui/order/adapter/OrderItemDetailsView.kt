/*
 * Builds a horizontal row of two text views, inflated from the item-details layout, that shows a
 * label from a string resource and a free-text description. The row is set up once in the
 * constructor and gets no later updates.
 */
package dorsavo.driver.ui.order.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import dorsavo.driver.databinding.ViewOrderItemDetailsBinding

@SuppressLint("ViewConstructor")
class OrderItemDetailsView(
    context: Context,
    @StringRes type: Int,
    description: String,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding: ViewOrderItemDetailsBinding =
        ViewOrderItemDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The Int overload of setText resolves type as a string resource id, which @StringRes
        // checks.
        binding.tvType.setText(type)
        binding.tvDescription.setText(description)
    }
}
