/*
 * Single-method callback receiving each KeyAction a keyboard emits, usable as a lambda.
 */
package dorsavo.driver.ui.global.view.numberkeyboard

fun interface KeyboardListener {
    fun onKeyClicked(action: KeyAction)
}
