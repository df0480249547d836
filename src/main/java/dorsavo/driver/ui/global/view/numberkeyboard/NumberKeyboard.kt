/*
 * A BaseKeyboard that inflates its own digit layout and uses the keyboard_type XML attribute to
 * show an extra button for either "00" or clock-in. The type is read before initButtons runs so
 * the right button is made visible. Both extra buttons report through the same handler, which
 * picks DoubleZero or Clockin from the type rather than from which button was tapped.
 */
package dorsavo.driver.ui.global.view.numberkeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import dorsavo.driver.R
import dorsavo.driver.databinding.NumberKeyboardBinding

private const val NUMBER_KEYBOARD_WITH_DOUBLE_ZERO = 1
private const val NUMBER_KEYBOARD_WITH_CLOCKIN = 2

class NumberKeyboard(
    context: Context,
    val attrs: AttributeSet
) : BaseKeyboard(context, attrs) {

    /**
     * Declared before init so the layout exists when the init block wires its buttons.
     */
    private val binding = NumberKeyboardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var keyboardType = 0

    init {
        readStyledAttributes(context, attrs)
        initButtons(binding.root)
    }

    override fun initButtons(view: View) {
        super.initButtons(view)
        // Any other type, such as the default 0, leaves both extra buttons as the layout defines
        // them.
        when (keyboardType) {
            NUMBER_KEYBOARD_WITH_DOUBLE_ZERO -> binding.btnDoubleZero.visibility = View.VISIBLE
            NUMBER_KEYBOARD_WITH_CLOCKIN -> binding.llClockin.visibility = View.VISIBLE
        }
        binding.btnDoubleZero.setOnClickListener { view ->
            onDoubleZeroButtonClick(view)
        }
        binding.llClockin.setOnClickListener { view ->
            onClockinButtonClick(view)
        }
    }

    private fun onDoubleZeroClicked() {
        performFeedback(binding.btnDoubleZero)
        // With type 0 a tap still gives feedback but emits no action.
        when (keyboardType) {
            NUMBER_KEYBOARD_WITH_DOUBLE_ZERO -> {
                listener.onKeyClicked(KeyAction.DoubleZero)
            }
            NUMBER_KEYBOARD_WITH_CLOCKIN -> {
                listener.onKeyClicked(KeyAction.Clockin)
            }
        }
    }

    private fun onDoubleZeroButtonClick(view: View) {
        onDoubleZeroClicked()
    }

    private fun onClockinButtonClick(view: View) {
        onDoubleZeroClicked()
    }

    private fun readStyledAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.NumberKeyboard, 0, 0)
        try {
            keyboardType = typedArray.getInt(R.styleable.NumberKeyboard_keyboard_type, 0)
        } finally {
            typedArray.recycle()
        }
    }
}
