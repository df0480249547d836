/*
 * Shows a message dialog with an optional title, an optional icon and up to two buttons. A Builder
 * gathers the settings into an immutable DialogParams and stores it as a Parcelable under the
 * "params" argument key. When the view is created, the params are read once and applied to the
 * binding. A missing negative button hides that button and rounds the positive button's bottom
 * corners. A missing icon hides its holder and adds a top margin to the content. A click runs the
 * button's callback and then dismisses, and the dialog also dismisses itself whenever it stops.
 */
package dorsavo.driver.ui.global.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.CornerFamily
import dorsavo.driver.R
import dorsavo.driver.databinding.DialogPopupBinding
import dorsavo.driver.ui.base.viewBinding
import kotlinx.parcelize.Parcelize
import kotlin.LazyThreadSafetyMode

class ConfirmationDialog : DialogFragment(R.layout.dialog_popup) {
    private val binding by viewBinding(DialogPopupBinding::bind)

    init {
        // Arguments that are already set must contain the dialog parameters
        val args = arguments
        if (args != null && !args.containsKey("params")) {
            throw IllegalArgumentException(
                "Fragment ${this::class.simpleName} required argument with key: params. Please use withArgs function to add parameters to fragment instance."
            )
        }
    }

    /**
     * Read only from onViewCreated, so unsynchronized lazy is enough; the !! throws if the
     * instance was not created through Builder.build.
     */
    private val params: DialogParams by lazy(LazyThreadSafetyMode.NONE) {
        arguments!!.get("params") as DialogParams
    }

    private fun onButtonClicked(
        button: DialogButtonParams,
        dialog: ConfirmationDialog,
        view: View
    ) {
        // The callback runs before dismissal; a null callback means the click only closes the
        // dialog.
        button.callback?.invoke()
        dialog.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The title feature must be requested before the dialog's content is set, so it is
            // done here on the freshly created dialog.
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawableResource(R.drawable.dialog_rounded_transparent_bg)
            }
        }

    override fun onStop() {
        // State may already be saved by the time onStop runs, so the state-loss variant avoids an
        // exception that a plain dismiss could throw.
        dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvMessage.movementMethod = ScrollingMovementMethod()
            // apply returns its non-null receiver, so the run branch is taken only when the button
            // is null; the positive button then sits alone and gets both bottom corners rounded.
            params.negativeButton?.apply { bindButton(this, btnNegative) } ?: run {
                btnNegative.isVisible = false
                btnPositive.applyBottomCorners()
            }
            // With no positive button there is no fallback, so the view keeps whatever the layout
            // gives it.
            params.positiveButton?.apply { bindButton(this, btnPositive) }
            // Without an icon, its holder is hidden and the content gets a top margin of
            // R.dimen.dialog_text_margin.
            params.icon?.apply { ivIcon.setImageResource(this) } ?: run {
                iconHolder.isVisible = false
                llContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    updateMargins(top = resources.getDimensionPixelSize(R.dimen.dialog_text_margin))
                }
            }
            tvMessage.text = params.message
            tvTitle.text = params.title
            // Message is assigned even when null, while the title view is hidden entirely for a
            // null title.
            tvTitle.isVisible = params.title != null
        }
    }

    class Builder {
        /**
         * Each setter swaps in a copy and returns the Builder; calling a setter twice keeps only
         * the last value.
         */
        private var params = DialogParams()

        /**
         * Each call makes a new dialog holding the current params; later setter calls replace the
         * Builder's reference and leave that object unchanged.
         */
        fun build(): ConfirmationDialog =
            ConfirmationDialog().apply { arguments = Bundle().apply { putParcelable("params", this@Builder.params) } }

        fun setIcon(@DrawableRes iconRes: Int) = apply { params = params.copy(icon = iconRes) }

        fun setMessage(text: String) = apply { params = params.copy(message = text) }

        /**
         * Defaults differ per button: gray text here, clear_blue for the positive one.
         */
        fun setNegativeButton(
            @StringRes text: Int,
            @ColorRes textColor: Int = R.color.button_dialog_gray,
            action: (() -> Unit)? = null
        ) = apply {
            params = params.copy(
                negativeButton = DialogButtonParams(
                    text = text,
                    textColor = textColor,
                    callback = action
                )
            )
        }

        fun setPositiveButton(
            @StringRes text: Int,
            @ColorRes textColor: Int = R.color.clear_blue,
            action: (() -> Unit)? = null
        ) = apply {
            params = params.copy(
                positiveButton = DialogButtonParams(
                    text = text,
                    textColor = textColor,
                    callback = action
                )
            )
        }

        fun setTitle(title: String?) = apply { params = params.copy(title = title) }
    }

    private fun MaterialButton.applyBottomCorners() {
        // Only the two bottom corners are replaced; the top corners keep the button's existing
        // shape.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, this@ConfirmationDialog.resources.getDimension(R.dimen.dialog_button_corner_size))
            .setBottomRightCorner(CornerFamily.ROUNDED, this@ConfirmationDialog.resources.getDimension(R.dimen.dialog_button_corner_size))
            .build()
    }

    private fun bindButton(button: DialogButtonParams, view: Button) {
        // The color is resolved with no theme, so themed color attributes are not applied.
        view.setTextColor(resources.getColor(button.textColor, null))
        view.setText(button.text)
        view.setOnClickListener { onButtonClicked(button, this@ConfirmationDialog, it) }
    }

    /**
     * The callback is a function value carried inside the Parcelable along with the text and color
     * ids.
     */
    @Parcelize
    data class DialogButtonParams(
        @StringRes val text: Int = R.string.button_ok,
        @ColorRes val textColor: Int = R.color.button_dialog_gray,
        val callback: (() -> Unit)? = null
    ) : Parcelable

    @Parcelize
    data class DialogParams(
        val message: String? = null,
        val title: String? = null,
        @DrawableRes val icon: Int? = null,
        val positiveButton: DialogButtonParams? = null,
        val negativeButton: DialogButtonParams? = null
    ) : Parcelable
}
