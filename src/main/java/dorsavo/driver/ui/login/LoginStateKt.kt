/*
 * Pure reducer that maps each login action onto a copied LoginState; the when is exhaustive over
 * the sealed actions, so a new action needs a branch here.
 */
@file:JvmName("LoginStateKt")

package dorsavo.driver.ui.login

import dorsavo.driver.utils.Event

fun loginStateReducer(old: LoginState, action: LoginStateAction): LoginState {
    return when (action) {
        is LoginStateAction.Failure -> old.copy(error = Event(action.error), inProgress = false)
        LoginStateAction.Helper -> old.copy(viewSuggestionEvent = Event(Unit))
        is LoginStateAction.Progress -> old.copy(inProgress = action.progress)
        is LoginStateAction.Success -> old.copy(loginSuccessEvent = Event(action.register), inProgress = false)
    }
}
