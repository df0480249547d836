/*
 * Holds the verification screen state: the latest scanned order, the latest error, and whether a
 * request is running.
 */
package dorsavo.driver.ui.verification

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class OrderVerificationState(
  val scanResult: Event<Order>? = null,
  val error: Event<ErrorWrapper>? = null,
  val inProgress: Boolean = false,
) : State
