/*
 * Computes the next SweedePinState by copying the old one. ValidateSweedeCredits stores the method
 * and patient and sets progress. Success and failure clear progress and wrap their payload in a
 * new Event. Progress sets the flag as given.
 */
@file:JvmName("SweedePinStateKt")

package dorsavo.driver.ui.checkout

import dorsavo.driver.utils.Event

fun sweedePinReducer(old: SweedePinState, action: SweedePinAction): SweedePinState =
  when (action) {
    is SweedePinAction.Progress -> {
      old.copy(inProgress = action.progress)
    }
    is SweedePinAction.Failure -> {
      old.copy(inProgress = false, error = Event(action.error))
    }
    is SweedePinAction.OnSweedeCreditsValidated -> {
      old.copy(onSuccess = Event(action.pin), inProgress = false)
    }
    is SweedePinAction.ValidateSweedeCredits -> {
      old.copy(
        paymentMethod = action.paymentMethod,
        patientId = action.patientId,
        inProgress = true
      )
    }
  }
