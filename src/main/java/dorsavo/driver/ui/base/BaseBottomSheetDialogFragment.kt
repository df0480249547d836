/*
 * Base class for bottom sheet fragments. It inflates contentLayoutId, applies a rounded theme,
 * opens the sheet fully expanded once shown, and pads the content below the top system inset.
 * onViewCreated fixes the call order: insets first, then the required initViews, then the optional
 * registerObservers, so observers can rely on views already being set up. Messages go through a
 * ConfirmationDialog on childFragmentManager.
 */
package dorsavo.driver.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dorsavo.analytics.trackers.CompositeTracker
import dorsavo.driver.R
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import org.koin.android.ext.android.inject

abstract class BaseBottomSheetDialogFragment(
    @LayoutRes protected val contentLayoutId: Int
) : BottomSheetDialogFragment(), BaseErrorHandler {

    val eventTracker: CompositeTracker by inject()

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .apply {
                // Expansion is deferred to the show listener, which runs after the dialog is shown
                // and its sheet view can be found.
                setOnShowListener { di -> expandBottomSheet(this, di) }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(contentLayoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets(view)
        initViews()
        registerObservers()
    }

    open fun registerObservers() {}

    abstract fun initViews()

    override fun showMessage(
        message: String?,
        title: String?,
        isCancelable: Boolean,
        action: (() -> Unit)?
    ) {
        ConfirmationDialog.Builder()
            .apply {
                setMessage(message ?: getString(R.string.error_empty_message))
                setTitle(title)
                setPositiveButton(R.string.button_ok, action = action)
            }
            .build()
            .apply {
                this.isCancelable = isCancelable
                // The dialog is shown on this fragment's childFragmentManager rather than the
                // activity's, so it belongs to this sheet.
                show(this@BaseBottomSheetDialogFragment.childFragmentManager, ConfirmationDialog::class.java.simpleName)
            }
    }

    private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog, di: DialogInterface) {
        // design_bottom_sheet is the Material container holding the content; if the lookup returns
        // null, the cast below throws.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
        // STATE_EXPANDED opens the sheet to its full height instead of stopping at the peek
        // height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    protected fun setupWindowInsets(rootView: View) {
        // Only the top inset becomes padding. The insets are then consumed, so child views do not
        // apply them a second time.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            rootView.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets.consumeSystemWindowInsets()
        }
    }
}
