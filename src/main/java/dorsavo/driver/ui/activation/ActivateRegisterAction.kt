package dorsavo.driver.ui.activation

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Action

/**
 * Actions fed to activateRegisterReducer; Success carries the count of devices still available for
 * activation.
 */
sealed class ActivateRegisterAction : Action {

    /** Device availability check success */
    class Success(val data: Int) : ActivateRegisterAction()

    /** Device availability check failed with error */
    class Failure(val error: ErrorWrapper) : ActivateRegisterAction()

    /** Progress state changed */
    class Progress(val progress: Boolean) : ActivateRegisterAction()
}
