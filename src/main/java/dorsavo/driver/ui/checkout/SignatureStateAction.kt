/*
 * Lists the four inputs signatureStateReducer accepts; the class is sealed, so the reducer's when
 * covers them all without an else branch.
 */
package dorsavo.driver.ui.checkout

import android.graphics.Bitmap
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Action

sealed class SignatureStateAction : Action {
    class SetSigned(val signed: Boolean) : SignatureStateAction()
    class SetSignatureUploaded(val signature: Bitmap) : SignatureStateAction()
    class Progress(val progress: Boolean) : SignatureStateAction()
    class Failure(val error: ErrorWrapper) : SignatureStateAction()
}
