/*
 * Folds verification actions into a new state with copy and never mutates the old one.
 */
@file:JvmName("OrderVerificationStateKt")

package dorsavo.driver.ui.verification

import dorsavo.driver.ui.verification.OrderVerificationAction.Failure
import dorsavo.driver.ui.verification.OrderVerificationAction.Progress
import dorsavo.driver.ui.verification.OrderVerificationAction.Success
import dorsavo.driver.utils.Event

/**
 * Success and Failure clear inProgress and wrap their payload in a new Event. Progress only sets
 * the flag and keeps any earlier result or error.
 */
fun orderVerificationReducer(
  old: OrderVerificationState,
  action: OrderVerificationAction
): OrderVerificationState = when (action) {
  is Success -> old.copy(
      scanResult = Event(action.data),
      inProgress = false,
  )
  is Failure -> old.copy(
      error = Event(action.error),
      inProgress = false
  )
  is Progress -> old.copy(inProgress = action.progress)
}
