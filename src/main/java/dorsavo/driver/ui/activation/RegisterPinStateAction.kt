/*
 * Inputs that registerPinStateReducer maps to state changes. Failure and LoginSuccess both clear
 * the typed password and stop progress. Clockin stops progress but keeps the password, and
 * TrialWarning changes only its own event field.
 */
package dorsavo.driver.ui.activation

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.utils.Action

sealed class RegisterPinStateAction : Action {
    class PasswordChanged(val password: String) : RegisterPinStateAction()
    class RegisterReceived(val register: Register?) : RegisterPinStateAction()
    class LoginSuccess(val run: Run?, val isOnDemandOffice: Boolean) : RegisterPinStateAction()
    class TrialWarning(val daysLeft: Int) : RegisterPinStateAction()
    class Clockin(val message: String) : RegisterPinStateAction()
    class Failure(val error: ErrorWrapper) : RegisterPinStateAction()
    class Progress(val progress: Boolean) : RegisterPinStateAction()
}
