/*
 * Shows a PIN keypad for a register and sends each key press to RegisterPinViewModel, then redraws
 * the screen from every RegisterPinState it emits. renderState updates the PIN dots, the register
 * and shift details, the trial notice, the loading state and the one-shot events, then passes the
 * state's error to handleError. The shared MainViewModel.launchResult links the two halves:
 * renderState writes the shift's open flag into it before login success is handled, and
 * navigateAfterLogin reads it to choose where to go. A clock-in dialog and a logout confirmation
 * are the only other flows.
 */
package dorsavo.driver.ui.activation

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import dorsavo.analytics.TrackEvent
import dorsavo.driver.BuildConfig
import dorsavo.driver.R
import dorsavo.driver.core.ext.convertDate
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.databinding.FragmentRegisterBinding
import dorsavo.driver.databinding.ViewClockinBinding
import dorsavo.driver.ui.MainViewModel
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import dorsavo.driver.ui.global.view.numberkeyboard.KeyAction
import dorsavo.driver.ui.global.view.numberkeyboard.KeyboardListener
import dorsavo.driver.ui.global.view.numberkeyboard.NumberKeyboard
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterPinFragment : BaseFragment(R.layout.fragment_register, true) {
    private val viewModel: RegisterPinViewModel by viewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val binding: FragmentRegisterBinding by viewBinding(FragmentRegisterBinding::bind)

    override fun initViews() {
        binding.apply {
            ibLogout.setOnClickListener { showLogoutDialog() }
            vPassCode.setupKeyboard()
            tvPinMessage.setText(R.string.text_enter_your_pin)
            // The version line combines the build's version name and version code in one formatted
            // string.
            tvAppVersion.text = getString(R.string.format_version_name, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        }
    }

    /**
     * Only errors matched here get a custom message; any other error falls through to the base
     * fragment's handling.
     */
    override fun handleError(error: ErrorWrapper) {
        var commonError = true
        if (error is ErrorWrapper.InvalidPin) {
            commonError = false
            showMessage(getString(R.string.error_invalid_pin))
        }
        if (error is ErrorWrapper.InvalidPassword) {
            commonError = false
            // A wrong password shakes the keypad as well as showing a message, while the other
            // matched errors only show a message.
            showPinError(getString(R.string.error_invalid_pin))
        } else if (error is ErrorWrapper.Register.Inactive) {
            commonError = false
            showMessage(getString(R.string.error_register_inactive))
        }
        if (commonError) super.handleError(error)
        // The failed PIN event is recorded on every call, whichever branch ran.
        eventTracker.trackEvent(TrackEvent("PIN_entered", mapOf("result" to "failed")))
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            renderState(state)
        })
    }

    private fun showLogoutDialog() {
        ConfirmationDialog.Builder().apply {
            setIcon(R.drawable.dialog_alert_icon)
            setTitle(getString(R.string.title_logout_dialog))
            setMessage(getString(R.string.text_logout_dialog))
            // Both buttons record the same event name, and the result value tells a cancel apart
            // from a logout.
            setNegativeButton(R.string.button_no) { eventTracker.trackEvent(TrackEvent("Log_out_popup_closed", mapOf("result" to "cancel"))) }
            setPositiveButton(R.string.button_yes, R.color.button_dialog_green) {
                terminateSession()
                eventTracker.trackEvent(TrackEvent("Log_out_popup_closed", mapOf("result" to "log_out")))
            }
        }.build().show(childFragmentManager, "logout_confirm")
    }

    /**
     * Maps each keypad action to a view model call; DeleteAll reuses the delete handler with its
     * flag set to true, and DoubleZero is ignored.
     */
    private fun NumberKeyboard.setupKeyboard() {
        listener = KeyboardListener { keyAction ->
            when (keyAction) {
                is KeyAction.Number -> viewModel.onNumberClicked(keyAction.value)
                KeyAction.Delete -> viewModel.onDeleteButtonClicked()
                KeyAction.DeleteAll -> viewModel.onDeleteButtonClicked(true)
                KeyAction.Clockin -> showClockinDialog()
                KeyAction.DoubleZero -> {}
            }
        }
    }

    private fun showClockinDialog() {
        // The dialog inflates its own binding, so this local binding shadows the fragment's
        // binding inside the method.
        val binding = ViewClockinBinding.inflate(requireActivity().layoutInflater)
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.text_enter_pin)
        builder.setView(binding.root)
        builder.setPositiveButton(R.string.title_clockin) { dialogInterface, _ ->
            val password = binding.etPassword.text.toString()
            // Blank input is not sent, so clock-in only runs with a non-blank password.
            if (password.isNotBlank()) {
                viewModel.clockin(password)
                dialogInterface.dismiss()
            }
        }
        builder.setNegativeButton(R.string.button_cancel, null)
        val dialog = builder.create()
        // The window is asked to show the soft keyboard, and focus goes to the password field
        // after show() so typing can start at once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
        binding.etPassword.requestFocus()
    }

    private fun showPinError(errorMessage: String?) {
        val shake = AnimationUtils.loadAnimation(context, R.anim.shake_anim)
        binding.vPassCode.startAnimation(shake)
        // An empty message, or one that starts like an HTML page, is replaced by the generic
        // server error text.
        if (errorMessage.isNullOrEmpty() || errorMessage.startsWith("<!DOCTYPE html>")) {
            showMessage(getString(R.string.error_server))
        } else {
            showMessage(errorMessage)
        }
    }

    /**
     * While a request is in progress the keypad ignores input and the progress bar is shown.
     */
    private fun setLoading(inProgress: Boolean) {
        binding.vPassCode.isEnabled = !inProgress
        binding.vPassCode.isClickable = !inProgress
        binding.pbLoading.isVisible = inProgress
    }

    private fun renderState(state: RegisterPinState) {
        with(binding) {
            // Only the PIN's length is drawn, as filled dots, and never its digits.
            vPinView.currentLength = state.password.length
            state.register?.also { register ->
                mainViewModel.launchResult?.shiftOpen = register.isOpen
                bindRegister(register)
            }
            state.trialEvent?.handleEvent { days ->
                tvTrial.text = resources.getQuantityString(R.plurals.format_trial, days, days)
                tvTrial.visibility = View.VISIBLE
            }
            // Login success is handled after the register block above, so navigation sees the
            // shift flag from this same state.
            state.onLoginSuccess?.handleEvent {
                eventTracker.trackEvent(TrackEvent("PIN_entered", mapOf("result" to "success")))
                navigateAfterLogin(state)
            }
            state.clockinEvent?.handleEvent { display ->
                ConfirmationDialog.Builder().apply {
                    setMessage(display)
                    setPositiveButton(R.string.button_ok, action = null)
                }.build().show(childFragmentManager, "clockin_dialog")
            }

            setLoading(state.inProgress)
        }
        // The error is handled on every render, after the views are updated.
        handleError(state.error)
    }

    private fun bindRegister(register: Register) {
        with(binding) {
            val isOpen = register.isOpen
            tvRegisterName.text = String.format("%s / %s", register.officeName, register.name)
            val date = register.statusChangeTime.convertDate(to = "MM.dd.yyyy")

            // A blank last name shows the first name alone; otherwise it shows the first name, a
            // space, the last name's first letter and a period.
            val managerName = if (register.managerLastName.isBlank()) register.managerFirstName else {
                "${register.managerFirstName} ${register.managerLastName.first()}."
            }
            tvShiftInfo.text = getString(R.string.format_shift_info_status, date, managerName)

            tvShiftStatus.setText(buildShiftStatus(isOpen), TextView.BufferType.SPANNABLE)
        }
    }

    private fun buildShiftStatus(isOpen: Boolean): CharSequence {
        return SpannableStringBuilder().apply {
            val text = getText(if (isOpen) R.string.shift_open else R.string.shift_closed)
            val color = if (isOpen) R.color.frog_green else R.color.red

            append(text)
            // Only the text from index 6 onward is colored, green when open and red when closed,
            // so both shift strings must be at least six characters long or setSpan rejects the
            // range.
            setSpan(ForegroundColorSpan(resources.getColor(color, requireContext().theme)), 6, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun navigateAfterLogin(state: RegisterPinState) {
        // The pending-run flag is refreshed from the current state before the destination is
        // chosen.
        mainViewModel.launchResult?.hasPendingRun = state.currentRun != null
        val action = mainViewModel.launchResult?.run {
            // The checks run in order: a closed shift wins, then a pending run, then an on-demand
            // office, and otherwise the hub order list.
            when {
                !shiftOpen -> R.id.action_global_shiftFragment
                hasPendingRun -> R.id.action_registerPinFragment_to_runFragment
                state.isOnDemandOffice -> R.id.action_global_pendingOrdersFragment
                else -> R.id.action_global_hubPendingOrdersListFragment
            }
        } ?: R.id.action_global_shiftFragment
        val fragmentNavOptions = NavOptions.Builder()
            .setPopUpTo(R.id.registerPinFragment, true)
            .build()
        findNavController().navigate(action, null, fragmentNavOptions)
    }
}
