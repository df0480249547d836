/*
 * Pure reducer that copies the old MainActivityState and changes only the fields the incoming
 * action concerns.
 */
package dorsavo.driver.ui

import dorsavo.driver.utils.Event

fun mainActivityStateReducer(
    old: MainActivityState,
    action: MainActivityAction
): MainActivityState = when (action) {
    is MainActivityAction.SetLaunchResult -> old.copy(launchRouteEvent = Event(action.result))
    is MainActivityAction.TerminateSession -> old.copy(terminateEvent = Event(Unit))
    is MainActivityAction.SetRegister -> old.copy(register = action.data)
    is MainActivityAction.Failure -> old.copy(error = Event(action.error), inProgress = false)
    is MainActivityAction.Progress -> old.copy(inProgress = action.progress)
}
