/*
 * Shows a card that offers either new-device activation or register reassignment, and keeps it
 * greyed out until a usable count arrives. Callers first call initAs, which sets the icon, title
 * and description and always disables the card, then call invalidateView with a count. A positive
 * count enables the card, zero or less shows an error line and keeps it disabled, and null changes
 * nothing. setEnabledState is the one place that applies the enabled or disabled look.
 */
package dorsavo.driver.ui.activation.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import dorsavo.driver.R
import dorsavo.driver.databinding.ViewActivateRegisterBinding

class ActivationView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Attached to this layout at inflation, so the card content becomes this view's child.
     */
    private val binding: ViewActivateRegisterBinding =
        ViewActivateRegisterBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContent(@DrawableRes icon: Int,
                   @StringRes title: Int,
                   @StringRes description: Int,
                   extra: String = "") {
        // Starts disabled so the card cannot be tapped before any count is shown.
        setEnabledState(false)
        binding.tvTitle.setText(title)
        binding.tvDescription.setText(description)
        binding.tvSubDescr.text = extra
        binding.imIcon.setImageResource(icon)
    }

    /**
     * Example: 3 gives the plural text formatted with 3 and enables the card, while 0 shows the
     * register-limit error and disables it.
     */
    fun showRegistersCount(registersCount: Int?) {
        if (registersCount != null) {
            if (registersCount > 0) {
                binding.tvSubDescr.text = resources.getQuantityString(
                    R.plurals.format_new_registers_available,
                    registersCount,
                    registersCount
                )
                setEnabledState(true)
            } else {
                binding.tvSubDescr.text = context.getString(R.string.error_register_limit)
                setEnabledState(false)
            }
        }
    }

    fun showReassignCount(reassignCount: Int?) {
        if (reassignCount != null) {
            // A positive count only re-enables the card; the sub-description keeps whatever text
            // it already had.
            if (reassignCount > 0) {
                setEnabledState(true)
            } else {
                binding.tvSubDescr.text = context.getString(R.string.error_no_register_for_reassign)
                setEnabledState(false)
            }
        }
    }

    fun setEnabledState(enabled: Boolean) {
        isEnabled = enabled
        isClickable = enabled
        binding.tvTitle.isEnabled = enabled
        binding.tvDescription.isEnabled = enabled

        val colorMatrixDis = ColorMatrix()
        // Saturation 0 renders the icon in grayscale when disabled; when enabled, the icon filter
        // is cleared to null instead.
        if (!enabled) colorMatrixDis.setSaturation(0f)
        val tvTitleColor = ContextCompat.getColor(context, if (enabled) R.color.gunmetal else R.color.button_disabled)
        val subDescrColor = ContextCompat.getColor(context, if (enabled) R.color.frog_green else R.color.mango)

        // A disabled card loses its shadow by taking elevation 0.
        binding.cvCard.cardElevation = if (enabled) resources.getDimension(R.dimen.activation_card_elevation) else 0f
        binding.tvTitle.setTextColor(tvTitleColor)
        binding.tvDescription.setTextColor(tvTitleColor)
        binding.imIcon.colorFilter = if (!enabled) ColorMatrixColorFilter(colorMatrixDis) else null
        binding.tvSubDescr.setTextColor(subDescrColor)
    }

    fun initAs(type: ActivationType) {
        when (type) {
            ActivationType.ASSIGN -> setContent(
                R.drawable.ic_activate_new_device,
                R.string.text_activate_new_device,
                R.string.text_activate_new_device_descr
            )
            ActivationType.REASSIGN -> setContent(
                R.drawable.ic_reassign_register,
                R.string.text_reassign_register,
                R.string.text_reassign_register_extra
            )
        }
    }

    /**
     * Routes the count to the handler that matches the type given to initAs.
     */
    fun invalidateView(type: ActivationType, count: Int?) {
        when (type) {
            ActivationType.ASSIGN -> showRegistersCount(count)
            ActivationType.REASSIGN -> showReassignCount(count)
        }
    }
}
