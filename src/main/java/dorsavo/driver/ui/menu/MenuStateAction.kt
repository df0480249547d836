/*
 * Actions fed to menuStateReducer; SetMenu, LockSuccess and Failure also clear inProgress there.
 */
package dorsavo.driver.ui.menu

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Action

sealed class MenuStateAction : Action {
    object LockSuccess : MenuStateAction()
    class SetMenu(val menu: List<MenuItem>) : MenuStateAction()
    /**
     * Sets inProgress to exactly the given value.
     */
    class Progress(val progress: Boolean) : MenuStateAction()
    class Failure(val e: ErrorWrapper) : MenuStateAction()
}
