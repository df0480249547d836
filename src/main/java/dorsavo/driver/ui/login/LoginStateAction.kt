/*
 * Lists the inputs the login reducer accepts: a failed or successful attempt, a progress toggle,
 * and a request to show the suggestion.
 */
package dorsavo.driver.ui.login

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.utils.Action

sealed class LoginStateAction : Action {

    class Failure(val error: ErrorWrapper) : LoginStateAction()
    class Success(val register: Register) : LoginStateAction()
    class Progress(val progress: Boolean) : LoginStateAction()
    object Helper : LoginStateAction()
}
