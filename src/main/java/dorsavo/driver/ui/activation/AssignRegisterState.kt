/*
 * Holds the office-assignment screen state and a reducer that turns each action into a new copy of
 * it. Actions that end loading also set inProgress to false.
 */
package dorsavo.driver.ui.activation

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.activation.OfficeList
import dorsavo.driver.ui.activation.adapter.AssignItemView
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class AssignRegisterState(
    val data: List<AssignItemView> = emptyList(),
    val selectedOffice: OfficeList? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false,
    val isAssigned: Event<Unit>? = null,
) : State

fun assignRegisterReducer(old: AssignRegisterState, action: AssignRegisterAction): AssignRegisterState =
    when (action) {
        is AssignRegisterAction.OfficeListReceived -> old.copy(data = action.list, inProgress = false)
        is AssignRegisterAction.Progress -> old.copy(inProgress = action.progress)
        is AssignRegisterAction.Failure -> old.copy(error = Event(action.error), inProgress = false)
        is AssignRegisterAction.OfficeSelected -> {
            // Only the selection changes; the list and the progress flag stay as they were.
            old.copy(selectedOffice = action.office)
        }
        is AssignRegisterAction.RegisterAssigned -> {
            // Each success creates a new Event, so repeated assignments each signal again.
            old.copy(inProgress = false, isAssigned = Event(Unit))
        }
    }
