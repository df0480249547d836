/*
 * Reduces activation actions into a new ActivateRegisterState, using copy so that fields the
 * action does not touch carry over.
 */
@file:JvmName("ActivateRegisterStateKt")

package dorsavo.driver.ui.activation

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Event

fun activateRegisterReducer(old: ActivateRegisterState, action: ActivateRegisterAction) =
    when (action) {
        is ActivateRegisterAction.Success -> {
            old.copy(availableCount = action.data, inProgress = false)
        }
        is ActivateRegisterAction.Failure -> {
            // LimitExceed counts as zero available devices with no error event, while any other
            // error is wrapped in an Event for the fragment's handleError.
            when (action.error) {
                is ErrorWrapper.Register.Activation.LimitExceed -> old.copy(availableCount = 0, inProgress = false)
                else -> old.copy(error = Event(action.error), inProgress = false)
            }
        }
        is ActivateRegisterAction.Progress -> old.copy(inProgress = action.progress)
    }
