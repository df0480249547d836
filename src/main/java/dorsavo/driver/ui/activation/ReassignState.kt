/*
 * Immutable state for the reassign screen: an optional item list, a progress flag, and error and
 * reassignment signals each wrapped in Event.
 */
package dorsavo.driver.ui.activation

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.ui.activation.adapter.ReassignItemView
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class ReassignState(
    val data: List<ReassignItemView>? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false,
    val isReassigned: Event<Unit>? = null,
) : State
