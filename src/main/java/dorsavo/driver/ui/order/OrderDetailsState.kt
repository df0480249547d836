/*
 * Holds the order details screen state and a pure reducer that turns the old state and one
 * OrderDetailsStateAction into a new copy. Each signal action stores a new Event instance in its
 * own field. No action sets these fields back to null; a repeat of the same action only replaces
 * the Event. Only Progress sets inProgress to true.
 */
package dorsavo.driver.ui.order

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

/**
 * Only orderId has no default, so every state must be created with it; all other fields start null
 * or false.
 */
data class OrderDetailsState(
    val orderId: Int,
    val order: Order? = null,
    val run: Run? = null,
    val isOnDemandOffice: Boolean = false,
    val actionCheckout: Event<Order>? = null,
    val actionCheckoutConfirmation: Event<Unit>? = null,
    val actionFulfillmentStarted: Event<Unit>? = null,
    val actionNotHomeConfirmation: Event<Unit>? = null,
    val actionNotHomeConfirmed: Event<Unit>? = null,
    val actionOrderCancelled: Event<Unit>? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false
) : State

fun orderDetailsStateReducer(
    old: OrderDetailsState,
    action: OrderDetailsStateAction
): OrderDetailsState = when (action) {
    is OrderDetailsStateAction.Progress -> old.copy(inProgress = action.progress)
    // Receiving an order, an error, a cancel or a not-home confirmation also ends any progress
    is OrderDetailsStateAction.Failure -> old.copy(error = Event(action.error), inProgress = false)
    is OrderDetailsStateAction.OrderReceived -> old.copy(order = action.order, inProgress = false)
    is OrderDetailsStateAction.SetRun -> old.copy(run = action.run)
    is OrderDetailsStateAction.ShowNotHomeAlert -> old.copy(actionNotHomeConfirmation = Event(Unit))
    is OrderDetailsStateAction.ShowCheckoutConfirmation -> old.copy(actionCheckoutConfirmation = Event(Unit))
    is OrderDetailsStateAction.FulfillOrder -> old.copy(actionFulfillmentStarted = Event(Unit))
    OrderDetailsStateAction.CancelOrder -> old.copy(actionOrderCancelled = Event(Unit), inProgress = false)
    OrderDetailsStateAction.NotHomeConfirmed -> old.copy(actionNotHomeConfirmed = Event(Unit), inProgress = false)
    // Checkout needs a loaded order: with order present it emits that order; with order null it
    // sets error to NotFound, and actionCheckout keeps its earlier value. Neither branch touches
    // inProgress.
    OrderDetailsStateAction.Checkout -> old.order?.let { order ->
        old.copy(actionCheckout = Event(order))
    } ?: old.copy(error = Event(ErrorWrapper.Order.NotFound))
}
