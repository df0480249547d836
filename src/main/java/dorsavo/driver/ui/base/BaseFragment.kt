/*
 * Base class for screens: once the view exists it sets fullscreen status bar flags, pads a chosen
 * view by the top system inset, and then calls the subclass hooks initViews and registerObservers,
 * in that order. In handleError, a server SESSION_NOT_FOUND sends the user to the PIN registration
 * screen, and every other error goes to the BaseErrorHandler default. Messages appear in a
 * ConfirmationDialog. Ending the session and checking location access are passed to the host
 * activity through DriverApp.
 */
package dorsavo.driver.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import dorsavo.analytics.trackers.CompositeTracker
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorCode
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.ext.navigateWithDelay
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import org.koin.android.ext.android.getKoinScope

@Instrumented
abstract class BaseFragment(
    @LayoutRes contentLayoutId: Int,
    val applyDarkSystemBarIcons: Boolean = false
) : Fragment(contentLayoutId), BaseErrorHandler, TraceFieldInterface {

    /**
     * Resolved from the Koin scope on first read. The read is synchronized, so concurrent first
     * reads get the same instance.
     */
    val eventTracker: CompositeTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<CompositeTracker>() }

    abstract fun initViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusBarStyle()
        // Runs before initViews, so an override of getViewToApplyTopWindowInset must not rely on
        // anything initViews sets up.
        installTopInsetListener()
        initViews()
        registerObservers()
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    fun applyStatusBarStyle() = activity?.let { fragmentActivity ->
        // Fullscreen layout, with dark status bar icons when requested
        fragmentActivity.window?.decorView?.systemUiVisibility =
            if (applyDarkSystemBarIcons) {
                // The light status bar flag switches the status bar icons to dark for use on light
                // backgrounds.
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
    }

    open fun registerObservers() {
    }

    /**
     * Defaults to the root view. Override it to pad a toolbar or another child instead.
     */
    open fun getViewToApplyTopWindowInset() = requireView()

    fun installTopInsetListener() = getViewToApplyTopWindowInset().run {
        // The padding is captured once, so each inset dispatch adds to the original value instead
        // of piling up: padding 16 with inset 24 gives 40 on every pass, not 40 and then 64.
        val originalTargetViewPadding = paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            applyTopInsetPadding(originalTargetViewPadding, view, insets)
        }
    }

    override fun showMessage(message: String?, title: String?, isCancelable: Boolean, action: (() -> Unit)?) {
        // A null message falls back to a generic string resource.
        val messageText: String = message ?: getString(R.string.error_empty_message)
        val dialog = ConfirmationDialog.Builder().run {
            setMessage(messageText)
            setTitle(title)
            setPositiveButton(R.string.button_ok, action = action)
            setIcon(R.drawable.dialog_alert_icon)
            build()
        }
        with(dialog) {
            this.isCancelable = isCancelable
            // When the fragment is not visible, the dialog is built but never shown, and the
            // message is dropped.
            if (this@BaseFragment.isVisible) {
                show(this@BaseFragment.childFragmentManager, ConfirmationDialog::class.java.simpleName)
            }
        }
    }

    fun terminateSession() {
        // Throws IllegalStateException when the fragment is detached or the host activity does not
        // implement DriverApp.
        checkNotNull(activity as? DriverApp) {
            "Please implement DriverApp interface to support terminateSession action"
        }.terminateSession()
    }

    override fun handleError(error: ErrorWrapper) {
        when (error) {
            is ErrorWrapper.ServerError -> {
                when (error.code) {
                    // Popping up to main, inclusive, removes the main destination and everything
                    // above it, so Back cannot return to a screen of the dead session.
                    ErrorCode.SESSION_NOT_FOUND -> navigateWithDelay(
                        R.id.action_global_registerPinFragment,
                        null,
                        NavOptions.Builder().setPopUpTo(R.id.main, true).build()
                    )
                    else -> super.handleError(error)
                }
            }
            else -> super.handleError(error)
        }
    }

    /**
     * Unlike terminateSession, this quietly does nothing when the host lacks DriverApp.
     */
    fun checkLocationAccess() {
        (activity as? DriverApp)?.checkLocationAccess()
    }

    var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace) {
        try {
            _nr_trace = trace
        } catch (e: Exception) {
        }
    }

    companion object {
        fun applyTopInsetPadding(
            originalTopPadding: Int,
            v: View,
            insets: WindowInsetsCompat
        ) = insets.run {
            // Adds the top system inset to the view's original top padding.
            v.updatePadding(top = systemWindowInsetTop + originalTopPadding)
            // Consuming the system window insets keeps descendant views from padding for the same
            // inset again.
            consumeSystemWindowInsets()
        }
    }
}
