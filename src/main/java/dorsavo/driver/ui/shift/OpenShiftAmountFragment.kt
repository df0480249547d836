/*
 * A bottom sheet that reads an amount from its keyboard and returns it through the Fragment Result
 * API. Pressing done puts the amount in a Bundle under RESULT_AMOUNT, publishes it under
 * REQUEST_KEY and closes the sheet.
 */
package dorsavo.driver.ui.shift

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import dorsavo.driver.R
import dorsavo.driver.core.utils.AmountTextWatcher
import dorsavo.driver.databinding.BottomSheetAmountBinding
import dorsavo.driver.ui.base.BaseBottomSheetDialogFragment
import dorsavo.driver.ui.base.viewBinding

class OpenShiftAmountFragment :
    BaseBottomSheetDialogFragment(R.layout.bottom_sheet_amount) {

    private val binding by viewBinding(BottomSheetAmountBinding::bind)

    override fun initViews() = with(binding) {
        val amountTextWatcher = AmountTextWatcher(vAmount.etAmount)

        btnAmountDone.setOnClickListener {
            setResultAmount(amountTextWatcher.amount)
        }

        // The chip group in this layout is hidden, so the typed amount is the only input.
        cgvChips.isVisible = false
        vKeyboard.attach(vAmount.etAmount)
    }

    private fun setResultAmount(newAmount: Double) {
        val result = Bundle().apply {
            putDouble(RESULT_AMOUNT, newAmount)
        }
        setFragmentResult(REQUEST_KEY, result)
        // The result is set before dismissing. Allowing state loss lets the sheet close even after
        // its state has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        const val REQUEST_KEY = "open_shift_amount_fragment"
        const val RESULT_AMOUNT = "result_amount"
    }
}
