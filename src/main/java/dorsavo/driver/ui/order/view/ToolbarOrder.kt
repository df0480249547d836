/*
 * A toolbar for order screens with a left button, title, subtitle and right icon. The left button
 * defaults to a back arrow that navigates up.
 */
package dorsavo.driver.ui.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.ViewToolbarOrderBinding

class ToolbarOrder @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    private val binding = ViewToolbarOrderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // This runs at construction, so a later initLeftButton call replaces both this icon and
        // this listener.
        initLeftButton(icon = R.drawable.ic_back_arrow_icon) {
            findNavController().navigateUp()
        }
    }

    /**
     * With a null callback the button stays clickable but does nothing.
     */
    fun initLeftButton(@DrawableRes icon: Int, callback: (() -> Unit)? = null) {
        with(binding.btnLeft) {
            setImageResource(icon)
            setOnClickListener { callback?.invoke() }
        }
    }

    fun setSubtitle(subtitle: String) {
        binding.tvSubtitle.text = subtitle
    }

    fun setTitle(
        title: String
    ) {
        binding.tvTitle.text = title
    }

    fun setFulfillmentStatus(order: Order) {
        // Exact, case-sensitive match; any other status value gets the gray icon.
        val icon = if (order.fulfillStatus == "fulfilled") {
            R.drawable.ic_fulfillment_green
        } else {
            R.drawable.ic_fulfillment_gray
        }
        // Places the icon to the right of the title and clears the other three drawable positions.
        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.ivRightIcon.setImageResource(icon)
    }
}
