/*
 * Turns taps on a numeric key grid into KeyAction values and, by default, edits an attached
 * EditText with them. A subclass calls initButtons to wire the keys, and each click plays haptic
 * feedback and passes one KeyAction to listener. The default listener routes actions to
 * dispatchKeyAction, which does nothing until attach is called. Replacing listener takes over that
 * editing.
 */
package dorsavo.driver.ui.global.view.numberkeyboard

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import dorsavo.driver.R
import dorsavo.driver.storage.settings.GeneralSettingsProvider
import org.koin.java.KoinJavaComponent

abstract class BaseKeyboard(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * List position equals the digit: index 3 is key3 and sends Number(3).
     */
    private val keyIds = listOf(
        R.id.key0,
        R.id.key1,
        R.id.key2,
        R.id.key3,
        R.id.key4,
        R.id.key5,
        R.id.key6,
        R.id.key7,
        R.id.key8,
        R.id.key9
    )

    /**
     * Read from settings once, on the first feedback, so later setting changes are not seen by
     * this instance.
     */
    private val touchFeedbackEnabled by lazy {
        KoinJavaComponent.getKoin().get<GeneralSettingsProvider>()
            .isKeyboardTouchFeedback
    }

    private var attachedEditText: EditText? = null

    var listener: KeyboardListener = KeyboardListener {
        dispatchKeyAction(it)
    }

    open fun initButtons(view: View) {
        // Keys absent from the given layout are skipped by the nullable lookup.
        keyIds.forEachIndexed { index, id ->
            view.findViewById<View?>(id)?.setOnClickListener {
                onNumberKeyClicked(index, it)
            }
        }

        val functionalButton = view.findViewById<View>(R.id.rightFuncBtn)
        functionalButton.setOnClickListener {
            onDeleteKeyClicked(it)
        }
        functionalButton.setOnLongClickListener {
            onDeleteAllKeyLongClicked(it)
        }
    }

    private fun onNumberKeyClicked(index: Int, view: View) {
        performFeedback(view)
        listener.onKeyClicked(KeyAction.Number(index))
    }

    private fun onDeleteKeyClicked(view: View) {
        performFeedback(view)
        listener.onKeyClicked(KeyAction.Delete)
    }

    private fun onDeleteAllKeyLongClicked(view: View): Boolean {
        performFeedback(view, HapticFeedbackConstants.LONG_PRESS)
        listener.onKeyClicked(KeyAction.DeleteAll)
        // Returning true consumes the long press so the delete click handler does not also fire.
        return true
    }

    /**
     * Removes only the final character, whatever the cursor position: "12" becomes "1", and empty
     * text stays as is.
     */
    fun deleteLastCharacter(editable: Editable) {
        if (editable.isNotEmpty()) {
            editable.delete(editable.length - 1, editable.length)
        }
    }

    private fun dispatchKeyAction(action: KeyAction) {
        // Without an attached EditText every action is dropped.
        val editable = attachedEditText?.text ?: return
        when (action) {
            KeyAction.Clockin -> {} // no text change
            KeyAction.Delete -> deleteLastCharacter(editable)
            KeyAction.DeleteAll -> editable.clear()
            KeyAction.DoubleZero -> editable.append("00")
            is KeyAction.Number -> editable.append(action.value.toString())
        }
    }

    fun performFeedback(
        view: View,
        feedbackConstant: Int = HapticFeedbackConstants.VIRTUAL_KEY
    ) {
        if (isFeedbackEnabled()) {
            view.performHapticFeedback(
                feedbackConstant,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

    fun attach(editText: EditText) {
        attachedEditText = editText
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Claiming every touch while disabled keeps it from reaching the keys.
        return if (!isEnabled) {
            true
        } else super.onInterceptTouchEvent(ev)
    }

    fun isFeedbackEnabled(): Boolean = touchFeedbackEnabled
}
