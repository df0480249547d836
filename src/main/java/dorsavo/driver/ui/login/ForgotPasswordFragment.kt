/*
 * Lets the user request a password reset for an email address and shows how that request goes. The
 * email field is pre-filled from the navigation arguments. Either the keyboard's send action or
 * the send button reads the field and calls resetPassword on the view model. Each state the view
 * model emits goes to renderState, which toggles the loading UI, shows the success dialog and
 * routes the state's error through handleError. Observers must be registered through
 * registerObservers so that they follow the view lifecycle.
 */
package dorsavo.driver.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.databinding.FragmentForgotPasswordBinding
import dorsavo.driver.ext.hideKeyboard
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import dorsavo.driver.ui.global.view.Toolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordFragment :
	BaseFragment(R.layout.fragment_forgot_password, true) {

	/**
	 * Injected through Koin; its state LiveData is the only input to renderState.
	 */
	private val viewModel by viewModel<ForgotPasswordViewModel>()
	private val args by navArgs<ForgotPasswordFragmentArgs>()
	private val binding by viewBinding(FragmentForgotPasswordBinding::bind)

	/**
	 * An invalid email is shown inline under the field instead of going to the base handler; a
	 * server error logs a failed-request event first and then falls through to the base handling.
	 */
	override fun handleError(error: ErrorWrapper) {
		when (error) {
			is ErrorWrapper.InvalidEmail -> showEmailError(getString(R.string.error_email))
			is ErrorWrapper.ServerError -> {
				eventTracker.trackEvent(
					TrackEvent(
						"Forgot_password_send_request",
						mapOf("result" to "failed")
					)
				)

				super.handleError(error)
			}
			else -> super.handleError(error)
		}
	}

	override fun initViews() {
		binding.toolbar.run { setupToolbar(this) }
		// When no email argument was passed, the field receives the default value declared in
		// ForgotPasswordFragmentArgs.
		binding.etForgotPasswordEmail.setText(args.email)
		binding.etForgotPasswordEmail.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int,
			) = Unit

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// Any edit clears the inline error, so an old invalid-email message disappears as
				// soon as the user types.
				binding.tilForgotPasswordEmail.error = null
			}

			override fun afterTextChanged(s: Editable?) = Unit
		})

		// Only the send IME action is consumed; returning false for any other action leaves it to
		// the system's default handling.
		binding.etForgotPasswordEmail.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_SEND) {
				submitEmail()
				return@setOnEditorActionListener true
			} else return@setOnEditorActionListener false
		}

		binding.btnSend.setOnClickListener { submitEmail() }
	}

	private fun renderState(state: ForgotPasswordState) {
		setLoading(state.inProgress)
		// The dialog's OK button navigates back up, and the success event is tracked alongside
		// showing the dialog.
		state.onSuccessEvent?.handleEvent { message ->
			ConfirmationDialog.Builder()
				.apply {
					setMessage(message)
					setPositiveButton(R.string.button_ok) {
						findNavController().navigateUp()
					}
				}
				.build()
				.show(childFragmentManager, "server_message")

			eventTracker.trackEvent(
				TrackEvent(
					"Forgot_password_send_request",
					mapOf("result" to "success")
				)
			)
		}

		// The error of every emitted state passes through here; variants other than InvalidEmail
		// and ServerError go to the base handler.
		handleError(state.error)
	}

	override fun registerObservers() {
		super.registerObservers()
		// super runs first so the base observers are registered too; binding to viewLifecycleOwner
		// stops updates once the view is destroyed.
		viewModel.state.observe(viewLifecycleOwner, ::renderState)
	}

	/**
	 * The parameter named binding is the toolbar view and shadows the fragment's binding property
	 * inside this method.
	 */
	private fun setupToolbar(binding: Toolbar) {
		binding.setTitle(R.string.title_forgot_password)
		binding.initLeftButton(R.drawable.ic_back_arrow_icon) {
			eventTracker.trackEvent(TrackEvent("Forgot_password_back"))
			binding.findNavController().navigateUp()
		}
	}

	private fun submitEmail() {
		// The text is sent exactly as typed, with no trimming or format check here; format
		// problems come back through the state as InvalidEmail.
		hideKeyboard()

		val email = binding.etForgotPasswordEmail.text.toString()
		viewModel.resetPassword(email)
	}

	/**
	 * Disabling both the button and the field while a request runs keeps the button and the
	 * keyboard's send action from starting a second submit.
	 */
	private fun setLoading(inProgress: Boolean) {
		binding.toolbar.showProgress(inProgress)
		binding.btnSend.isEnabled = !inProgress
		binding.etForgotPasswordEmail.isEnabled = !inProgress
	}

	private fun showEmailError(error: String) {
		binding.tilForgotPasswordEmail.error = error
	}
}
