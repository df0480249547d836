/*
 * Defines the three outcomes an order verification can report to the view: a verified order, an
 * error, or a loading flag.
 */
package dorsavo.driver.ui.verification

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.utils.Action

sealed class OrderVerificationAction : Action {
    class Success(val data: Order) : OrderVerificationAction()
    class Failure(val error: ErrorWrapper) : OrderVerificationAction()
    class Progress(val progress: Boolean) : OrderVerificationAction()
}
