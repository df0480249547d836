/*
 * Holds the screen state that the reducer rebuilds with copy: pending and accepted orders, the
 * current run, whether a new run may start, the progress flag, and error and navigation events
 * wrapped in Event.
 */
package dorsavo.driver.ui.pending.ondemand

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class OnDemandPendingOrdersState (
    val orders: List<Order> = emptyList(),
    val acceptedOrders: List<Order> = emptyList(),
    val isOnDemandOffice: Boolean = false,
    val error: Event<ErrorWrapper>? = null,
    val run: Run? = null,
    val canStartNewRun: Boolean = false,
    val runStartedEvent: Event<Unit>? = null,
    val viewAcceptedEvent: Event<Unit>? = null,
    val inProgress: Boolean = false

) : State
