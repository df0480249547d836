/*
 * Defines the forgot-password screen state and a reducer that returns a changed copy for each
 * action; success and failure both end progress and wrap their payload in an Event.
 */
package dorsavo.driver.ui.login

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class ForgotPasswordState(
    val onSuccessEvent: Event<String>? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false,
) : State

fun forgotPasswordReducer(
    old: ForgotPasswordState,
    action: ForgotPasswordAction
): ForgotPasswordState {
    // This when has no else branch, so a new action subtype needs its own case here.
    return when (action) {
        is ForgotPasswordAction.Success -> old.copy(
            inProgress = false,
            onSuccessEvent = Event(action.data)
        )
        is ForgotPasswordAction.Failure -> old.copy(inProgress = false, error = Event(action.error))
        is ForgotPasswordAction.Progress -> old.copy(inProgress = action.progress)
    }
}
