/*
 * Lays out a horizontal row of equal-width buttons holding the cash hints from BillChips. Tapping
 * a button passes its whole-number amount to clickListener.
 */
package dorsavo.driver.ui.checkout.view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton

import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency

class ChipGroupView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    var clickListener: ((value: Int) -> Unit)? = null

    private val billChips = BillChips()

    init {
        orientation = HORIZONTAL

        if (isInEditMode) {
            // Shown in the layout preview only: with base 5 and three hints, 25.22 rounds up to
            // 30, giving buttons 30, 35 and 40.
            forAmount(amount = 25.22)
        }
    }

    fun forAmount(amount: Double) {
        // Appends one button per hint to whatever children the row already holds.
        val chips = billChips.forAmount(amount)
        chips.forEach { addChipButton(it) }
    }

    private fun addChipButton(priceValue: Int) {

        MaterialButton(
            ContextThemeWrapper(context, R.style.Button_Chip),
            null,
            0
        ).also {
            it.text = priceValue.toCurrency(0)
            // A zero width with weight 1 splits the row evenly among all the buttons.
            it.layoutParams = LayoutParams(
                0,
                LayoutParams.MATCH_PARENT,
                1f
            )
            it.setOnClickListener { onChipClicked(priceValue) }
        }.also { addView(it) }
    }

    private fun onChipClicked(priceValue: Int) {
        clickListener?.invoke(priceValue)
    }
}
