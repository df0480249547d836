/*
 * Bottom sheet where the driver enters a Sweede PIN on an attached keypad and sends it to the view
 * model for validation. It observes the view model's state to toggle progress and show errors. On
 * success it returns the PIN to the caller as a fragment result under REQUEST_KEY and RESULT_PIN,
 * then closes itself.
 */
package dorsavo.driver.ui.checkout

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs

import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.databinding.BottomSheetSweedePinBinding
import dorsavo.driver.ui.base.BaseBottomSheetDialogFragment
import dorsavo.driver.ui.base.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SweedePinFragment : BaseBottomSheetDialogFragment(R.layout.bottom_sheet_sweede_pin) {

    private val binding: BottomSheetSweedePinBinding by viewBinding(BottomSheetSweedePinBinding::bind)

    private val args: SweedePinFragmentArgs by navArgs()
    private val viewModel: SweedePinViewModel by viewModel {
        // The view model is built from the navigation args' patient id and the selected payment
        // methods, converted from an array to a list.
        parametersOf(
            /* patientId = */ args.patientId,
            /* paymentMethods = */ args.selectedPaymentMethods.toList()
        )
    }

    private fun onStateChanged(state: SweedePinState) {
        state.onSuccess?.handleEvent { pin ->
            setFragmentResult(REQUEST_KEY, Bundle().apply { putString(RESULT_PIN, pin) })
            // Allowing state loss avoids an exception if the fragment state has already been
            // saved.
            dismissAllowingStateLoss()
        }
        handleError(state.error)
        showProgress(state.inProgress)
    }

    private fun onCheckPinClicked(view: View) = with(binding) {
        viewModel.validateSweedePin(etSweedePin.text.toString())
    }

    private fun showProgress(inProgress: Boolean) = with(binding) {
        pbSweedePin.isVisible = inProgress
        // The button is disabled while in progress, so a second validation cannot start
        // mid-request.
        btnCheckPin.isEnabled = !inProgress
    }

    /**
     * A Sweede PIN error shows its own message, and every other error goes to the base handler.
     */
    override fun handleError(error: ErrorWrapper) = when (error) {
        is ErrorWrapper.Order.Checkout.SweedePin -> {
            showMessage(getString(R.string.error_invalid_sweede_pin))
        }
        else -> super.handleError(error)
    }

    override fun initViews() = with(binding) {
        btnCheckPin.setOnClickListener(::onCheckPinClicked)
        vPinKeyboard.attach(etSweedePin)
    }

    override fun registerObservers() {
        super.registerObservers()
        // Observing with viewLifecycleOwner stops delivery once the sheet's view is destroyed.
        viewModel.sweedePinState.observe(viewLifecycleOwner, ::onStateChanged)
    }

    companion object {
        const val REQUEST_KEY = "set_sweede_pin_fragment"
        const val RESULT_PIN = "set_sweede_pin"
    }
}
