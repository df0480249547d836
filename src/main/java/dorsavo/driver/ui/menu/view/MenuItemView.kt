/*
 * Menu row view whose XML attribute decides whether the state label shows; setters switch the
 * enabled colours, root visibility, label visibility and title.
 */
package dorsavo.driver.ui.menu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import dorsavo.driver.R
import dorsavo.driver.databinding.ViewMenuItemBinding

class MenuItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: ViewMenuItemBinding = ViewMenuItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MenuItemView,
            0,
            0
        )
        // recycle sits in finally, so the TypedArray is released even if reading fails.
        try {
            // First attribute of the MenuItemView styleable toggles the state label
            val showState = typedArray.getBoolean(0, true)
            // Defaults to true, so the label shows unless XML turns it off.
            binding.tvState.visibility = if (showState) VISIBLE else GONE
        } finally {
            typedArray.recycle()
        }
    }

    fun setMenuEnabled(enabled: Boolean) {
        isEnabled = enabled
        binding.tvTitle.isEnabled = enabled
        // The colour is set by hand, so disabled titles use button_disabled.
        val color = resources.getColor(if (enabled) R.color.white else R.color.button_disabled, context?.theme)
        binding.tvTitle.setTextColor(color)
    }

    /**
     * This setVisibility(Boolean) overloads View.setVisibility(Int) and hides only the inner root,
     * not this view.
     */
    fun setVisibility(visible: Boolean) {
        binding.llRoot.visibility = if (visible) VISIBLE else GONE
    }

    fun getStateView(): TextView = binding.tvState

    fun setStateVisibility(visible: Boolean) {
        // INVISIBLE keeps the label's space, unlike the GONE used in init.
        binding.tvState.visibility = if (visible) VISIBLE else View.INVISIBLE
    }

    fun setTitle(@StringRes titleId: Int) {
        binding.tvTitle.text = context.getString(titleId)
    }
}
