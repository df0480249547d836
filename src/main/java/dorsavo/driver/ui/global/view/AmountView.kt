/*
 * Amount entry view with a header label and an edit field. The field's text size is read from
 * index 0 of its styleable, with a default dimension as the fallback, and both child views are
 * exposed for callers to fill and read.
 */
package dorsavo.driver.ui.global.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import dorsavo.driver.R
import dorsavo.driver.databinding.ViewAmountBinding

class AmountView(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding: ViewAmountBinding = ViewAmountBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.AmountView, 0, 0
        )
        try {
            // getDimension already returns pixels scaled for the display, so the size is applied
            // with COMPLEX_UNIT_PX; passing the same number as sp would scale it a second time.
            val fieldTextSize = typedArray.getDimension(
                0,
                typedArray.resources.getDimension(R.dimen.default_amount_text_size)
            )

            binding.etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, fieldTextSize)
        } finally {
            typedArray.recycle()
        }
    }

    val tvHeaderAmountText: TextView = binding.tvHeaderAmountText

    val etAmount: EditText = binding.etAmount

}
