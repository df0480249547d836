/*
 * Screen where the driver enters a cash amount to open or close a shift. It uses ShiftViewModel
 * through Koin's sharedViewModel, so the model is scoped to the hosting activity. initViews wires
 * up the amount field, keypad and buttons, and registerObservers renders each emitted ShiftState.
 * Submitting passes the typed amount to toggleShiftState. A later statusChanged event takes the
 * user back up the navigation stack. shiftOpen, copied from the last register rendered, picks the
 * title, background, header text and analytics label.
 */
package dorsavo.driver.ui.shift

import androidx.navigation.fragment.findNavController
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.core.utils.AmountTextWatcher
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.databinding.FragmentShiftStateBinding
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShiftStateFragment : BaseFragment(R.layout.fragment_shift_state) {

    private val viewModel by sharedViewModel<ShiftViewModel>()

    private val binding by viewBinding(FragmentShiftStateBinding::bind)

    /**
     * Stays false until a register has been rendered, so analytics sent before then report
     * closed_shift.
     */
    private var shiftOpen = false

    override fun initViews() {
        binding.run {
            val textWatcher = AmountTextWatcher(vAmount.etAmount)
            clContent.makeOutlined()
            btnDone.setOnClickListener {
                // The amount is read when the button is clicked, so the value sent is whatever is
                // typed at that moment.
                val cash = textWatcher.amount
                trackSubmitAmount()
                viewModel.toggleShiftState(cash)
            }
            toolbar.initLeftButton(R.drawable.ic_back_arrow_icon) {
                trackBackClick()
                findNavController().navigateUp()
            }
            vAmountKeyboard.attach(vAmount.etAmount)
        }
    }

    private fun ShiftState.render() {
        statusChanged?.handleEvent {
            findNavController().navigateUp()
        }
        renderRegister(register)
        handleError(error)
        renderProgress(inProgress)
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state.observe(viewLifecycleOwner) {
            it.render()
        }
    }

    private fun renderRegister(register: Register?) {
        // A null register leaves the title, color, header and shiftOpen as they were.
        register?.let {
            shiftOpen = it.isOpen
            binding.run {
                // An open register shows the close-shift title and closing-amount header; a closed
                // one shows the opening versions.
                toolbar.setTitle(
                    if (!it.isOpen) R.string.button_open_shift else R.string.button_close_shift
                )
                root.setBackgroundResource(
                    if (shiftOpen) R.color.frog_green else R.color.dark
                )
                vAmount.tvHeaderAmountText.setText(
                    if (shiftOpen) R.string.text_shift_closing_amount
                    else R.string.text_shift_opening_amount
                )
            }
        }
    }

    private fun renderProgress(progress: Boolean) {
        binding.run {
            toolbar.showProgress(progress)
            // Disabling the button while a request runs stops a second toggle from being sent.
            btnDone.isEnabled = !progress
        }
    }

    private fun trackBackClick() {
        eventTracker.trackEvent(
            TrackEvent(
                "Shifts_open_close_back",
                mapOf("state" to if (shiftOpen) "opened_shift" else "closed_shift")
            )
        )
    }

    private fun trackSubmitAmount() {
        eventTracker.trackEvent(
            TrackEvent(
                "Shifts_submit_amount",
                mapOf("state" to if (shiftOpen) "opened_shift" else "closed_shift")
            )
        )
    }
}
