/*
 * Every key press the keyboards can report, where Number carries the digit pressed.
 */
package dorsavo.driver.ui.global.view.numberkeyboard

sealed class KeyAction {
    class Number(val value: Int) : KeyAction()
    object Delete : KeyAction()
    object DeleteAll : KeyAction()
    object DoubleZero : KeyAction()
    object Clockin : KeyAction()
}
