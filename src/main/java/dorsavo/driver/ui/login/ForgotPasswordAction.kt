/*
 * Outcomes of a forgot-password request: progress flag, failure with an ErrorWrapper, or a String
 * on success.
 */
package dorsavo.driver.ui.login

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Action

sealed class ForgotPasswordAction : Action {

    class Progress(val progress: Boolean) : ForgotPasswordAction()

    class Failure(val error: ErrorWrapper) : ForgotPasswordAction()

    class Success(val data: String): ForgotPasswordAction()

}
