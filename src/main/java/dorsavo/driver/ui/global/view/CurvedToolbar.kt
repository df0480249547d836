/*
 * Curved toolbar with a title, left and right image buttons and a segmented control of two or
 * three buttons, all set up from XML attributes during inflation. Init first applies the control's
 * visibility, which also chooses the title text size, and then applies the button count and the
 * labels. Callers later attach icons and click callbacks to the side buttons and reach the
 * segmented group through segmentedControl.
 */
package dorsavo.driver.ui.global.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageButton

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import dorsavo.driver.R
import dorsavo.driver.databinding.ViewToolbarCurvedBinding
import dorsavo.thirdparty.segmentedbutton.SegmentedControlButton
import dorsavo.thirdparty.segmentedbutton.SegmentedControlGroup

class CurvedToolbar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: ViewToolbarCurvedBinding =
        ViewToolbarCurvedBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CurvedToolbar, 0, 0
        )

        try {
            with(attributes) {
                val segmentedControlVisibility = getBoolean(3, true)

                setSegmentedControlVisibility(segmentedControlVisibility)

                // With no count attribute the bar gets two buttons; any value outside 2..3 makes
                // inflation throw from setButtonsCount.
                val buttonsCount = getInteger(0, 2)

                setButtonsCount(buttonsCount)
                // Labels come from indices 1, 2 and 4 in button order; an unset label yields null,
                // which shows as empty text.
                binding.button1.text = getString(1)
                binding.button2.text = getString(2)
                binding.button3.text = getString(4)
            }
        } finally {
            attributes.recycle()
        }
    }

    /**
     * The third button is shown only for a count of 3, and the group's minimum width comes from
     * the matching dimension, so a count of 3 gives the wider group.
     */
    private fun setButtonsCount(buttonsCount: Int) {
        if (buttonsCount > 3 || buttonsCount < 2) {
            throw IllegalArgumentException(
                "Buttons count in segmented bar must be 2 or 3, but got: $buttonsCount"
            )
        }

        binding.apply {
            button3.isVisible = buttonsCount == 3
            scGroup.minimumWidth = if (buttonsCount == 3) resources
                .getDimensionPixelSize(R.dimen.curved_toolbar_size_with_3_controls)
            else
                resources.getDimensionPixelSize(R.dimen.curved_toolbar_size_with_2_controls)
        }

        // With three buttons, each one is drawn at 90 percent of its size on both axes.
        if (buttonsCount == 3) {
            scaleButtons(binding.button1, binding.button2, binding.button3)
        }
    }

    /**
     * The callback receives the clicked button itself; with no callback, the listener is still set
     * but does nothing.
     */
    fun initLeftButton(
        @DrawableRes icon: Int,
        callback: ((ImageButton) -> Unit)? = null
    ) = with(binding.btnLeft) {
        setImageResource(icon)

        setOnClickListener { callback?.invoke(this) }
    }

    fun initRightButton(
        @DrawableRes icon: Int,
        callback: ((ImageButton) -> Unit)? = null
    ) = with(binding.btnRight) {
        setImageResource(icon)

        setOnClickListener { callback?.invoke(this) }
    }

    /**
     * The title text size comes from one of two dimensions depending on visibility, and only the
     * hidden case also sets the title's top padding.
     */
    fun setSegmentedControlVisibility(isVisible: Boolean) = with(binding) {
        val dimenRes = if (isVisible) {
            R.dimen.toolbar_text_size_with_segmented_controls
        } else {
            tvTitle.setPadding(
                tvTitle.paddingLeft,
                resources.getDimensionPixelSize(R.dimen.toolbar_title_top_padding),
                tvTitle.paddingRight,
                tvTitle.paddingBottom
            )
            R.dimen.toolbar_text_size_without_segmented_controls
        }

        val textSize = resources.getDimension(dimenRes)

        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        scGroup.isGone = !isVisible
    }

    fun setTitle(@StringRes titleRes: Int) {
        setTitle(resources.getString(titleRes))
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    val segmentedControl: SegmentedControlGroup
        get() = binding.scGroup

    val rightButton: ImageButton
        get() = binding.btnRight

    fun scaleButtons(vararg buttons: SegmentedControlButton) {
        buttons.forEach {
            it.scaleX = 0.9f
            it.scaleY = 0.9f
        }
    }
}
