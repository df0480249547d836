/*
 * Immutable snapshot of the login screen: one-shot events for success, the suggestion prompt and
 * errors, plus a progress flag.
 */
package dorsavo.driver.ui.login

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class LoginState(
    val loginSuccessEvent: Event<Register>? = null,
    val viewSuggestionEvent: Event<Unit>? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false
) : State
