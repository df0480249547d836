/*
 * Holds the signature screen's state and folds each SignatureStateAction into a new copy of it.
 * Upload success and failure are wrapped in Event objects and both clear inProgress, while
 * SetSigned leaves progress as it was.
 */
package dorsavo.driver.ui.checkout

import android.graphics.Bitmap
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

data class SignatureState(
    val orderId: Int,
    val signed: Boolean = false,
    val eventSignatureUploaded: Event<Bitmap>? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false
) : State

/**
 * Returns a copy and never changes old; fields the action does not name keep their previous
 * values.
 */
fun signatureStateReducer(old: SignatureState, action: SignatureStateAction): SignatureState =
    when (action) {
        is SignatureStateAction.SetSigned -> old.copy(signed = action.signed)
        is SignatureStateAction.SetSignatureUploaded ->
            old.copy(eventSignatureUploaded = Event(action.signature), inProgress = false)
        is SignatureStateAction.Progress -> old.copy(inProgress = action.progress)
        is SignatureStateAction.Failure -> old.copy(error = Event(action.error), inProgress = false)
    }
