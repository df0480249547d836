/*
 * Turns an EditText into an amount field: each edit is cut down to its digits, read as cents, kept
 * in amount and written back as currency text with the cursor at the end.
 */
package dorsavo.driver.core.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.BigDecimal
import java.math.RoundingMode

class AmountTextWatcher(private val editText: EditText) : TextWatcher {

    var amount = 0.0
        private set

    init {
        editText.addTextChangedListener(this)
        // Setting the text fires onTextChanged at once, so the field starts as a formatted zero.
        editText.setText("0")
    }

    override fun afterTextChanged(s: Editable) { }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val inputAmount = s.toString()
            .replace("[^\\d]".toRegex(), "")
            .ifBlank { "0" }

        // The listener is removed while the text is rewritten, so setText does not re-enter this
        // method.
        editText.removeTextChangedListener(this)
        // For example, typing 4 after "$1.23" gives the digits 1234, which become 12.34.
        amount = BigDecimal(inputAmount).setScale(2, RoundingMode.FLOOR)
            .divide(BigDecimal(100), RoundingMode.FLOOR).toDouble()

        val amountStr = amount.toCurrency()
        editText.setText(amountStr)
        editText.setSelection(amountStr.length)

        editText.addTextChangedListener(this)
    }
}
