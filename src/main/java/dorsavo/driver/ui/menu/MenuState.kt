/*
 * Holds the menu's immutable UI state, which menuStateReducer replaces as a whole on each action.
 */
package dorsavo.driver.ui.menu

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class MenuState(
    val menu: List<MenuItem> = emptyList(),
    val isOnDemandOffice: Boolean = false,
    val lockEvent: Event<Unit>? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false,
) : State
