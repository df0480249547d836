package dorsavo.driver.ui.activation

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

/**
 * inProgress starts true so the toolbar shows progress until the first Success or Failure arrives.
 */
data class ActivateRegisterState(
    /** Available devices for activation [availableCount]
     * 0 means no available devices
     */
    val availableCount: Int? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = true
) : State
