/*
 * Declares the fixed set of actions the order details reducer handles. Actions that carry data are
 * classes, and signal-only actions are singleton objects.
 */
package dorsavo.driver.ui.order

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.utils.Action

sealed class OrderDetailsStateAction : Action {
    /**
     * order is nullable, so OrderReceived(null) clears the stored order, and a later Checkout then
     * yields NotFound.
     */
    class OrderReceived(val order: Order?) : OrderDetailsStateAction()
    class SetRun(val run: Run?) : OrderDetailsStateAction()

    object FulfillOrder : OrderDetailsStateAction()
    object Checkout : OrderDetailsStateAction()

    object ShowNotHomeAlert : OrderDetailsStateAction()
    object ShowCheckoutConfirmation : OrderDetailsStateAction()
    object CancelOrder : OrderDetailsStateAction()
    object NotHomeConfirmed : OrderDetailsStateAction()

    class Failure(val error: ErrorWrapper) : OrderDetailsStateAction()
    class Progress(val progress: Boolean) : OrderDetailsStateAction()
}
