package dorsavo.driver.ui.order

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Event

/**
 * Pure reducer: each action copies the old state, and one-shot signals are wrapped in Event so the
 * screen handles each only once.
 */
fun orderDetailsStateReducer(
    old: OrderDetailsState,
    action: OrderDetailsStateAction
): OrderDetailsState = when (action) {
    is OrderDetailsStateAction.Progress -> old.copy(progress = action.progress)
    // Receiving an order, an error, a cancel or a not-home confirmation also ends any progress
    is OrderDetailsStateAction.Failure -> old.copy(exception = Event(action.error), progress = false)
    is OrderDetailsStateAction.OrderReceived -> old.copy(order = action.order, progress = false)
    is OrderDetailsStateAction.SetRun -> old.copy(run = action.run)
    is OrderDetailsStateAction.ShowNotHomeAlert -> old.copy(showNotHomeAlert = Event(Unit))
    is OrderDetailsStateAction.ShowCheckoutConfirmation -> old.copy(showCheckoutConfirmation = Event(Unit))
    is OrderDetailsStateAction.FulfillOrder -> old.copy(redirectToCheckoutScanning = Event(Unit))
    OrderDetailsStateAction.CancelOrder -> old.copy(shouldBeCancelled = Event(Unit), progress = false)
    OrderDetailsStateAction.NotHomeConfirmed -> old.copy(shouldBeMarkedNotHome = Event(Unit), progress = false)
    // Checkout needs a loaded order; with none, it raises an order-not-found error instead of
    // redirecting, and progress is left as it was.
    OrderDetailsStateAction.Checkout -> old.order?.let { order ->
        old.copy(redirectToCheckoutSignature = Event(order))
    } ?: old.copy(exception = Event(ErrorWrapper.Order.NotFound))
}
