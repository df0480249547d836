/*
 * Prefills the amount field from the method's earlier amount or from the remaining balance, shows
 * bill chips for cash, and drives the field with an on-screen keypad. Done copies the field's
 * amount into the method before sending it back. Cancelling the sheet sends an empty Bundle
 * instead.
 */
package dorsavo.driver.ui.checkout

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import dorsavo.driver.R
import dorsavo.driver.core.utils.AmountTextWatcher
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.data.model.order.checkout.PaymentType
import dorsavo.driver.databinding.BottomSheetAmountBinding
import dorsavo.driver.ext.title
import dorsavo.driver.ui.base.BaseBottomSheetDialogFragment
import dorsavo.driver.ui.base.viewBinding

/**
 * Amount sheet for one selected payment method. The amount is written into the method passed in
 * the arguments, and the method is sent back under "payment_method"; a sheet closed without Done
 * sends an empty result.
 */
class AmountFragment : BaseBottomSheetDialogFragment(R.layout.bottom_sheet_amount) {

    private val binding by viewBinding(BottomSheetAmountBinding::bind)

    override fun initViews() = with(binding) {
        // The payment method argument is required; if it is missing, this throws at once.
        val paymentMethod = requireArguments().getParcelable<PaymentMethod>(ARG_PAYMENT_METHOD)!!
        val leftToPay = requireArguments().getDouble(ARG_LEFT_TO_PAY)
        val amountTextWatcher = AmountTextWatcher(vAmount.etAmount)
        // A method not yet given an amount starts at the remaining balance.
        val amount = if (paymentMethod.usedAmount > 0) paymentMethod.usedAmount else leftToPay
        // The field holds whole hundredths. Rounding absorbs floating-point error: 0.29 * 100 is
        // 28.999999999999996 and becomes "29", where truncation would give "28".
        vAmount.etAmount.setText(Math.round(amount * 100).toString())
        vAmount.tvHeaderAmountText.setText(paymentMethod.title)

        // Bill hints are offered for cash only.
        cgvChips.isVisible = paymentMethod.id == PaymentType.CASH
        if (paymentMethod.id == PaymentType.CASH) cgvChips.forAmount(leftToPay)
        // A chip's value is scaled by 100 to match the hundredths the field holds.
        cgvChips.clickListener = { vAmount.etAmount.setText((it * 100).toString()) }
        vKeyboard.attach(vAmount.etAmount)

        btnAmountDone.setOnClickListener {
            paymentMethod.usedAmount = amountTextWatcher.amount
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_PAYMENT_METHOD to paymentMethod))
            // Dismissing this way does not call onCancel, so only the filled result is sent.
            dismissAllowingStateLoss()
        }
    }

    /**
     * A back press or a tap outside lands here. The empty Bundle has no "payment_method" key,
     * which lets the listener tell a cancel apart from Done.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(REQUEST_KEY, Bundle())
    }

    companion object {
        const val REQUEST_KEY = "amount_fragment"
        const val RESULT_PAYMENT_METHOD = "payment_method"
        const val ARG_PAYMENT_METHOD = "selected_payment_method"
        const val ARG_LEFT_TO_PAY = "left_to_pay"
    }
}
