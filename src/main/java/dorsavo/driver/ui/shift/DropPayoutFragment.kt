/*
 * Takes a safe-drop amount typed on an on-screen keyboard and sends it to the shared
 * ShiftViewModel, then reacts to that model's state. initViews links the text watcher, keyboard
 * and done button. registerObservers watches the state: it shows a toast and navigates up when the
 * status-change event is handled, turns controls off while a request runs, and passes any error to
 * handleError, which shows its own message for InvalidAmount.
 */
package dorsavo.driver.ui.shift

import androidx.navigation.fragment.findNavController
import dorsavo.driver.R
import dorsavo.driver.core.utils.AmountTextWatcher
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.databinding.FragmentDropPayoutBinding
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ext.toast
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DropPayoutFragment : BaseFragment(R.layout.fragment_drop_payout) {

    /**
     * Koin's sharedViewModel ties this instance to the host activity, so other fragments that use
     * sharedViewModel see the same shift state.
     */
    private val viewModel by sharedViewModel<ShiftViewModel>()

    private val binding by viewBinding(FragmentDropPayoutBinding::bind)

    override fun initViews() = with(binding) {
        clContent.makeOutlined()
        toolbar.setTitle(R.string.title_drop_payout)

        val amountTextWatcher = AmountTextWatcher(vAmount.etAmount)

        // The amount is read from the watcher when the button is pressed, not from the raw text
        // field.
        btnDone.setOnClickListener {
            viewModel.safeDrop(amountTextWatcher.amount)
        }
        vAmountKeyboard.attach(vAmount.etAmount)
    }

    override fun handleError(error: ErrorWrapper) {
        if (error is ErrorWrapper.InvalidAmount) {
            showMessage(getString(R.string.error_invalid_amount))
        } else {
            super.handleError(error)
        }
    }

    override fun registerObservers() {
        super.registerObservers()

        viewModel.state.observe(viewLifecycleOwner) { shiftState ->
            shiftState.statusChanged?.handleEvent {
                toast(R.string.text_safe_dropped)
                findNavController().navigateUp()
            }
            setInProgress(shiftState.inProgress)
            handleError(shiftState.error)
        }
    }

    /**
     * Turning off the keyboard and the done button while a request runs stops the same drop from
     * being sent twice.
     */
    private fun setInProgress(inProgress: Boolean) = with(binding) {
        toolbar.showProgress(inProgress)
        vAmountKeyboard.isEnabled = !inProgress
        btnDone.isEnabled = !inProgress
    }
}
