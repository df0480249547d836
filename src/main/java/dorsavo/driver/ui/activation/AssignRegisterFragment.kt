/*
 * Lets the user type a register name and pick an office, then asks the view model to activate the
 * register and moves on to the PIN screen once that succeeds. The text watcher, the keyboard Send
 * action, the assign button and the office picker are wired in initViews. Results come back only
 * through assignState, which renderState applies in a fixed order: loading, navigation, errors,
 * office display and then the button check. The selected office is read from assignState rather
 * than from the picker sheet directly, so the office field and the button change only when the
 * state does.
 */
package dorsavo.driver.ui.activation

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.activation.OfficeList
import dorsavo.driver.databinding.FragmentRegisterAssignBinding
import dorsavo.driver.ext.hideKeyboard
import dorsavo.driver.ext.sharedGraphViewModel
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding

class AssignRegisterFragment :
    BaseFragment(R.layout.fragment_register_assign, true) {
    /**
     * Obtained with the navigationActivation graph id; its assignState is the single source for
     * rendering and for the button check in updateAssignButtonState.
     */
    private val viewModel: ActivateRegisterViewModel by sharedGraphViewModel(R.id.navigationActivation)

    private val binding: FragmentRegisterAssignBinding
        by viewBinding(FragmentRegisterAssignBinding::bind)

    override fun registerObservers() {
        super.registerObservers()
        // Bound to viewLifecycleOwner so renderState touches binding only while the view exists.
        viewModel.assignState.observe(viewLifecycleOwner, ::renderState)
    }

    override fun initViews() = with(binding) {

        toolbar.apply {
            setTitle(R.string.title_activate_register)
            initLeftButton(R.drawable.ic_back_arrow_icon) {
                eventTracker.trackEvent(TrackEvent("Activation_back", mapOf("screen_state" to "activate_register")))
                findNavController().navigateUp()
            }
        }

        btnAssign.setOnClickListener {
            // The name is sent as typed, blanks included; any failure comes back through
            // state.error and is shown by handleError.
            viewModel.activateRegister(etRegisterName.text.toString())
            eventTracker.trackEvent(TrackEvent("Activation_assign_driver"))
        }

        etRegisterName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every keystroke, so the button follows the text live and any inline error
            // disappears as soon as the user edits.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateAssignButtonState()
                clearErrors()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Lets the keyboard Send key submit the form with the same enabled check as the button.
        binding.etRegisterName.setOnEditorActionListener(editorActionListener)

        etRegisterOffice.setOnClickListener {
            // Hides the keyboard, drops focus and clears errors before the sheet opens, so the
            // picker is not covered and stale errors do not remain.
            hideKeyboard()
            etRegisterName.clearFocus()
            clearErrors()
            val modalBottomSheet = AssignRegisterOfficesFragment()
            modalBottomSheet.show(childFragmentManager, "assign_office_list")
        }
    }

    override fun handleError(error: ErrorWrapper) {
        // The two validation errors are shown inline on their own fields, and an empty name also
        // moves focus back to the name field. Any other error falls through to BaseFragment.
        if (error is ErrorWrapper.Register.Activation.NameIsEmpty) {
            binding.tilRegisterName.error = getString(R.string.error_register_name)
            binding.etRegisterName.requestFocus()
        } else if (error is ErrorWrapper.Register.Activation.OfficeNotSelected) {
            binding.tilRegisterOffice.error = getString(R.string.error_register_office)
        }
        else {
            super.handleError(error)
        }
    }

    private fun setLoading(loading: Boolean) {
        with(binding) {
            toolbar.showProgress(loading)
            // Disabling the office field and the button while a request runs keeps a second
            // request or an office change from starting mid-call.
            tilRegisterOffice.isEnabled = !loading
            btnAssign.isEnabled = !loading
        }
    }

    private fun renderState(state: AssignRegisterState) {
        setLoading(state.inProgress)
        // Navigation to the PIN screen happens inside handleEvent, only when isAssigned is
        // present.
        state.isAssigned?.handleEvent {
            findNavController().navigate(R.id.action_assignFragment_to_registerPinFragment)
        }
        handleError(state.error)
        showSelectedOffice(state.selectedOffice)
        updateAssignButtonState()
    }

    private fun showSelectedOffice(office: OfficeList?) = with(binding) {
        // With no office, the text is left unchanged and only turned grey.
        if (office != null) {
            etRegisterOffice.setText(office.name)
            etRegisterOffice.setTextColor(
                ColorStateList.valueOf(resources.getColor(R.color.dark_indigo, null))
            )
        } else {
            etRegisterOffice.setTextColor(
                ColorStateList.valueOf(resources.getColor(R.color.cool_grey_three, null))
            )
        }
    }

    private fun updateAssignButtonState() {
        // Both conditions are required. For example, an office with the name "  " gives false, and
        // the name "A" with no office also gives false.
        binding.btnAssign.isEnabled = viewModel.assignState.value.selectedOffice != null
                && !binding.etRegisterName.text.isNullOrBlank()

    }

    private fun clearErrors() = with(binding) {
        tilRegisterName.error = null
        tilRegisterOffice.error = null
    }

    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            with(binding) {
                if (btnAssign.isEnabled) {
                    viewModel.activateRegister(etRegisterName.text.toString())
                }
            }
            return@OnEditorActionListener true
        } else {
            return@OnEditorActionListener false
        }
    }
}
