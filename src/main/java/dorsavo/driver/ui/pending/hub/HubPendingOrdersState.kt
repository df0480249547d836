/*
 * Holds the immutable screen state that pendingOrdersReducer produces; one-shot signals such as
 * errors, run start and unverified orders are wrapped in Event, while inProgress and
 * canStartNewRun are plain flags.
 */
package dorsavo.driver.ui.pending.hub

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class HubPendingOrdersState(
    val orders: List<Order> = listOf(),
    val error: Event<ErrorWrapper>? = null,
    val run: Run? = null,
    val canStartNewRun: Boolean = false,
    val runStartedEvent: Event<Unit>? = null,
    val notAllOrdersVerifiedEvent: Event<Unit>? = null,
    val inProgress: Boolean = false,
) : State
