/*
 * Immutable Sweede PIN screen state. Success PIN and error are one-shot Events. Every field
 * defaults to null or false.
 */
package dorsavo.driver.ui.checkout

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class SweedePinState(
  val onSuccess: Event<String>? = null,
  val paymentMethod: PaymentMethod? = null,
  val patientId: Int? = null,
  val inProgress: Boolean = false,
  val error: Event<ErrorWrapper>? = null
) : State
