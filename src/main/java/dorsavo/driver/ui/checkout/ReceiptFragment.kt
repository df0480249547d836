/*
 * Displays the receipt bitmap held in ReceiptViewModel state and offers printing, emailing or
 * skipping. Every path ends in closeReceipt: the printed and sent events call it, the no-receipt
 * button calls it directly, and the resulting closed event moves on to the success screen with the
 * order number. Printer errors get their own dialogs; all other errors go to the base handler.
 */
package dorsavo.driver.ui.checkout

import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import dorsavo.driver.R
import dorsavo.driver.core.utils.validator.EmailValidator
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.databinding.FragmentReceiptBinding
import dorsavo.driver.ext.navigateWithDelay
import dorsavo.driver.ext.showDefaultPrinterError
import dorsavo.driver.ext.showNoDefaultPrinterAlert
import dorsavo.driver.ext.toast
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the receipt of a checked out order, prints or emails it, and then goes on to the success
 * screen; "no receipt" goes there directly.
 */
class ReceiptFragment : BaseFragment(R.layout.fragment_receipt) {

    private val args: ReceiptFragmentArgs by navArgs()
    /**
     * The view model is created with the order taken from the navigation arguments.
     */
    private val viewModel: ReceiptViewModel by viewModel { parametersOf(args.order) }
    private val binding by viewBinding(FragmentReceiptBinding::bind)

    /**
     * Looked up on the root at every access rather than read from the binding.
     */
    private val etEmail get() = binding.root.findViewById<EditText>(R.id.etEmail)

    override fun handleError(error: ErrorWrapper) {
        when (error) {
            is ErrorWrapper.Printer.NoDefault -> showNoDefaultPrinterAlert()
            is ErrorWrapper.Printer.General -> showDefaultPrinterError()
            else -> super.handleError(error)
        }
    }

    override fun initViews() = with(binding) {
        toolbar.setTitle(getString(R.string.order_format_title, args.order.number))
        // A patient without an email leaves the field empty.
        etEmail.setText(args.order.patient?.email)
        btnPrintReceipt.setOnClickListener { viewModel.printReceipt(requireContext()) }
        btnNoReceipt.setOnClickListener { viewModel.closeReceipt() }
        tvSendEmail.setOnClickListener { sendEmail() }
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
    }

    private fun renderState(state: ReceiptState) = with(binding) {
        root.findViewById<ImageView>(R.id.ivReceipt).setImageBitmap(state.receipt)
        // One shared progress bar covers both jobs, but each control is disabled only during its
        // own job, so the email link still works while printing.
        pbPrintReceipt.isVisible = state.printInProgress || state.emailInProgress
        btnPrintReceipt.isEnabled = !state.printInProgress
        tvSendEmail.isEnabled = !state.emailInProgress
        toolbar.showProgress(state.inProgress)
        state.eventReceiptPrinted?.handleEvent { viewModel.closeReceipt() }
        state.eventReceiptSent?.handleEvent {
            // The sent event carries the value shown in the toast, and the receipt is then closed.
            toast(getString(R.string.format_receipt_sent, it))
            viewModel.closeReceipt()
        }
        state.eventReceiptClosed?.handleEvent {
            navigateWithDelay(ReceiptFragmentDirections.actionReceiptFragmentToOrderSuccessFragment(args.order.number))
        }
        handleError(state.error)
    }

    private fun sendEmail() {
        // The address is trimmed before validation. An invalid address only marks the field and
        // sends nothing.
        val email = etEmail.text.toString().trim()
        if (EmailValidator().validate(email)) {
            viewModel.sendReceiptViaEmail(email)
        } else {
            etEmail.error = getString(R.string.error_email)
        }
    }
}
