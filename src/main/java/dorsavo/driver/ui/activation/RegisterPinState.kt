/*
 * Immutable state for the register PIN screen, which registerPinStateReducer replaces by copying.
 * One-off outcomes such as trial days, clock-in message, login success and error are each wrapped
 * in Event. The defaults describe an empty, idle screen.
 */
package dorsavo.driver.ui.activation

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class RegisterPinState(
    val register: Register? = null,
    val currentRun: Run? = null,
    val password: String = "",
    val trialEvent: Event<Int>? = null,
    val clockinEvent: Event<String>? = null,
    val onLoginSuccess: Event<Unit>? = null,
    val error: Event<ErrorWrapper>? = null,
    val isOnDemandOffice: Boolean = false,
    val inProgress: Boolean = false,
) : State
