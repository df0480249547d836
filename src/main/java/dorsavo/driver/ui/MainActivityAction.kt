/*
 * Sealed set of Action values for the main screen. Their payloads match MainActivityState's launch
 * result, register, error and progress fields, and TerminateSession carries nothing.
 */
package dorsavo.driver.ui

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.LaunchResult
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.utils.Action

sealed class MainActivityAction : Action {
    class SetLaunchResult(val result: LaunchResult) : MainActivityAction()
    object TerminateSession : MainActivityAction()
    class SetRegister(val data: Register?) : MainActivityAction()
    class Failure(val error: ErrorWrapper) : MainActivityAction()
    class Progress(val progress: Boolean) : MainActivityAction()
}
