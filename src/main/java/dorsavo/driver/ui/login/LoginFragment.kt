/*
 * Shows the driver login form, sends the typed email and password to LoginViewModel, and reacts to
 * each LoginState it publishes. Listeners set in initViews start login attempts or open side
 * screens. registerObservers turns each state into navigation, field errors, dialogs or a locked
 * form. handleError maps each ErrorWrapper subtype to a UI reaction and then records the outcome
 * through eventTracker.
 */
package dorsavo.driver.ui.login

import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.databinding.FragmentLoginBinding
import dorsavo.driver.ext.navigateWithDelay
import dorsavo.driver.ext.onTextChanged
import dorsavo.driver.manager.DevManager
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import dorsavo.driver.utils.PhoneUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment(R.layout.fragment_login, true) {

    private val binding by viewBinding(FragmentLoginBinding::bind)

    private val viewModel by viewModel<LoginViewModel>()

    private val devManager by inject<DevManager>()

    override fun initViews() {
        with(binding) {
            // The keyboard's send action on the password field starts the same attempt as the
            // login button; returning true consumes that action, and false leaves any other action
            // to the default handling.
            etPass.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    clearErrors()
                    viewModel.attemptToLogin(etEmail.text.toString(), etPass.text.toString())
                    return@setOnEditorActionListener true
                }
                false
            }
            // Any edit to either field drops the error messages that handleError placed on the
            // text input layouts.
            etEmail.onTextChanged { clearErrors() }
            etPass.onTextChanged { clearErrors() }
            btnLogin.setOnClickListener {
                clearErrors()
                viewModel.attemptToLogin(etEmail.text.toString(), etPass.text.toString())
            }
            // A long press on the login button opens the developer settings.
            btnLogin.setOnLongClickListener {
                findNavController().navigate(R.id.action_loginFragment_to_devModeFragment)
                true
            }

            btnForgotPass.setOnClickListener {
                // The email typed so far, even if blank, is passed as the forgot-password screen's
                // email argument.
                val action = LoginFragmentDirections
                        .actionLoginFragmentToForgotPasswordFragment(etEmail.text.toString())
                findNavController().navigate(action)
                eventTracker.trackEvent(TrackEvent("Login_forgot_password"))
            }

            includeFooter.llNeedHelp.setOnClickListener {
                PhoneUtils.openDialer(requireContext(), getString(R.string.text_support_phone))
                eventTracker.trackEvent(TrackEvent("Login_need_help"))
            }

            includeFooter.llWatchVideo.setOnClickListener {
                PromoFragment.showPromoVideo(context)
                eventTracker.trackEvent(TrackEvent("Login_watch_video"))
            }
        }
    }

    override fun registerObservers() {
        super.registerObservers()
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed and is not added twice when the view is recreated.
        viewModel.state.observe(viewLifecycleOwner) { state: LoginState ->
            val loginSuccessEvent = state.loginSuccessEvent
            if (loginSuccessEvent != null) {
                loginSuccessEvent.handleEvent {
                    eventTracker.trackEvent(TrackEvent("Login_login_button", mapOf("result" to "success")))
                    // The successful login is tracked first, then the screen moves on to PIN
                    // registration through navigateWithDelay.
                    navigateWithDelay(R.id.action_loginFragment_to_registerPinFragment)
                }
            }
            val suggestionsEvent = state.viewSuggestionEvent
            if (suggestionsEvent != null) {
                suggestionsEvent.handleEvent {
                    findNavController().navigate(dorsavo.driver.R.id.action_global_promoFragment)
                }
            }
            // Every emitted state passes its error to handleError and its progress flag to
            // setLoading, after any pending events have been handled.
            handleError(state.error)
            setLoading(state.inProgress)
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun handleError(error: ErrorWrapper) {
        // Credential errors mark and focus the matching field, Register.NotFound sends the driver
        // to activation, and the Login errors and DeviceTokenNotFound show a message; any
        // unmatched error falls to the base class.
        if (error is ErrorWrapper.Rooted) {
            showRootedDialog()
        } else if (error is ErrorWrapper.InvalidPassword) {
            binding.tilPassword.error = getString(R.string.error_unauthorised)
            binding.etPass.requestFocus()
        } else if (error is ErrorWrapper.InvalidEmail) {
            binding.tilEmail.error = getString(R.string.error_email)
            binding.etEmail.requestFocus()
        } else if (error is ErrorWrapper.Register.NotFound) {
            findNavController().navigate(R.id.action_loginFragment_to_activateRegisterFragment)
        } else if (error is ErrorWrapper.Login.PermissionError) {
            showMessage(getString(R.string.error_no_permission, error.permission))
        } else if (error is ErrorWrapper.Login.CompanyUnpaidInvoice) {
            showMessage("CompanyUnpaidInvoiceException")
        } else if (error is ErrorWrapper.Login.CompanyTrial) {
            showMessage("CompanyTrialException")
        } else if (error is ErrorWrapper.Login.SetupCompany) {
            showMessage("SetupCompanyException")
        } else if (error is ErrorWrapper.DeviceTokenNotFound) {
            showMessage(getString(R.string.error_device_token))
        } else super.handleError(error)
        // This runs after whichever branch matched, so every call records one login result.
        trackLoginResult(error)
    }

    private fun clearErrors() = with(binding) {
        tilEmail.error = null
        tilPassword.error = null
    }

    private fun showRootedDialog() {
        ConfirmationDialog.Builder()
                .setMessage(getString(R.string.error_rooted_device))
                .setPositiveButton(R.string.button_ok)
                .build()
                .show(childFragmentManager, "rooted_alert")
    }

    private fun trackLoginResult(error: ErrorWrapper) {
        // Register.NotFound is the only error reported as success; every other error, including
        // those handled by the base class, is reported as failed.
        val result = if (error is ErrorWrapper.Register.NotFound) "success" else "failed"
        eventTracker.trackEvent(
                TrackEvent(
                        "Login_login_button",
                        mapOf(
                                "result" to result
                        )
                )
        )
    }

    /**
     * While refreshing is true, both fields and the button are disabled and the progress bar
     * shows, so the form can't be edited or submitted until the state reports that progress has
     * finished; false reverses all four.
     */
    private fun setLoading(refreshing: Boolean) = with(binding) {
        etEmail.isEnabled = !refreshing
        etPass.isEnabled = !refreshing
        btnLogin.isEnabled = !refreshing
        pbLogin.isVisible = refreshing
    }
}
