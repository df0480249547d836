/*
 * Immutable snapshot that MainActivity observes. Launch route, termination and error arrive as
 * Event wrappers consumed through handleEvent; register and inProgress are plain values.
 */
package dorsavo.driver.ui

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.LaunchResult
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class MainActivityState(
    val launchRouteEvent: Event<LaunchResult>? = null,
    val terminateEvent: Event<Unit>? = null,
    val register: Register? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false
) : State
