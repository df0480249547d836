/*
 * Screen toolbar with a title, an optional subtitle, left and right image buttons and a loading
 * indicator. Construction installs a back-arrow left button that navigates up. It then reads XML
 * attributes for a shared tint, the title gravity and the subtitle's initial visibility. Screens
 * afterwards swap the buttons, set the texts and toggle progress through the public methods.
 */
package dorsavo.driver.ui.global.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.findNavController

import dorsavo.driver.R
import dorsavo.driver.databinding.ViewToolbarBinding

class Toolbar(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding: ViewToolbarBinding = ViewToolbarBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // findNavController runs at click time and looks up the NavController from this view's
        // hierarchy; it throws there if the toolbar is not inside a navigation host.
        initLeftButton(R.drawable.ic_back_arrow_icon) {
            findNavController().navigateUp()
        }

        applyAttributes(context, attrs)
    }

    fun initLeftButton(@DrawableRes icon: Int, callback: (() -> Unit)? = null) = with(binding.btnLeft) {
        setImageResource(icon)
        setOnClickListener { invokeLeftCallback(callback, it) }
    }

    /**
     * Unlike the left button, this one is also made visible here, and nothing in this class hides
     * it again.
     */
    fun initRightButton(@DrawableRes icon: Int, callback: (() -> Unit)? = null) = with(binding.btnRight) {
        isVisible = true
        setImageResource(icon)
        setOnClickListener { invokeRightCallback(callback, it) }
    }

    fun applyAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.Toolbar, 0, 0
        )

        try {

            with(typedArray) {
                // Unset attributes fall back to white controls, a centred title and a hidden
                // subtitle.
                val controlsBackgroundTint = getColor(
                    11,
                    resources.getColor(R.color.white, null)
                )
                val titleGravity = getInt(24, Gravity.CENTER)
                val showSubtitle = getBoolean(22, false)

                setControlsBackgroundTint(controlsBackgroundTint)
                setTitleGravity(titleGravity)
                binding.tvSubtitle.isVisible = showSubtitle
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * A single colour state list tints both texts, both button icons and the progress indicator,
     * so they always share one colour.
     */
    private fun setControlsBackgroundTint(color: Int) {
        val stateList = ColorStateList.valueOf(color)
        binding.tvTitle.setTextColor(stateList)
        binding.tvSubtitle.setTextColor(stateList)
        binding.btnLeft.imageTintList = stateList
        binding.btnRight.imageTintList = stateList
        binding.pbLoading.indeterminateTintList = stateList
    }

    fun setSubTitle(@StringRes titleRes: Int) {
        setSubTitle(resources.getString(titleRes))
    }

    fun setTitle(@StringRes titleRes: Int) {
        setTitle(resources.getString(titleRes))
    }

    /**
     * Setting subtitle text also reveals the subtitle, overriding the hidden default taken from
     * the attributes.
     */
    fun setSubTitle(title: String) = with(binding.tvSubtitle) {
        text = title
        isVisible = true
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    private fun setTitleGravity(gravity: Int) = with(binding) {
        llTitleContent.gravity = gravity
        tvSubtitle.gravity = gravity
    }

    val leftButton: ImageButton
        get() = binding.btnLeft

    val rightButton: ImageButton
        get() = binding.btnRight

    private fun invokeLeftCallback(function: (() -> Unit)?, view: View) {
        function?.invoke()
    }

    private fun invokeRightCallback(function: (() -> Unit)?, view: View) {
        function?.invoke()
    }

    /**
     * The indicator is made invisible rather than gone, so showing or hiding it leaves the rest of
     * the layout in place.
     */
    fun showProgress(progress: Boolean) = with(binding) {
        pbLoading.isInvisible = !progress
    }
}
