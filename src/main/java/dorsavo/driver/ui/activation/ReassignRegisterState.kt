/*
 * Builds each new ReassignState from the old state and an action. A list, a failure or a
 * reassignment clears inProgress, and Progress sets it as given.
 */
package dorsavo.driver.ui.activation

import dorsavo.driver.utils.Event

fun reassignStateReducer(old: ReassignState, action: ReassignStateAction): ReassignState {
    return when (action) {
        is ReassignStateAction.RegisterList -> {
            old.copy(data = action.list, inProgress = false)
        }
        is ReassignStateAction.Progress ->
            old.copy(inProgress = action.progress)
        is ReassignStateAction.Failure ->
            old.copy(error = Event(action.error), inProgress = false)
        is ReassignStateAction.Reassigned ->
            old.copy(inProgress = false, isReassigned = Event(Unit))
    }
}
