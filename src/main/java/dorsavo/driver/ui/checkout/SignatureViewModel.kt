/*
 * Keeps the signature screen's state in a reducer store and uploads the driver's drawn signature
 * for this order. uploadSignature first marks progress, then validates the view's bitmap on the
 * default dispatcher and, only if it is valid, passes it to the receipt repository. The Ok or Err
 * outcome is then reduced back into the state on the view model's scope.
 */
package dorsavo.driver.ui.checkout

import android.graphics.Bitmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.repository.receipt.ReceiptRepository
import dorsavo.driver.ui.checkout.view.SignatureView
import dorsavo.driver.utils.ReducerStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignatureViewModel(
    val orderId: Int,
    private val receiptRepository: ReceiptRepository,
) : ViewModel() {

    val state =
        ReducerStore(::signatureStateReducer, SignatureState(orderId = orderId))

    fun validateSignature(view: SignatureView): Result<Bitmap, ErrorWrapper> {
        // A null bitmap from the view skips the let block and yields EmptySignature.
        return view.getSignatureBitmap(true)?.let { bitmap ->
            if (bitmap.width < 250) {
                Err(ErrorWrapper.Order.Checkout.SmallSignature)
            } else {
                Ok(bitmap)
            }
        } ?: Err(ErrorWrapper.Order.Checkout.EmptySignature)
    }

    fun uploadSignature(view: SignatureView) {
        // Progress is reduced before launching, so the UI shows work before validation even
        // starts.
        state.reduce(SignatureStateAction.Progress(true))
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                // andThen short-circuits, so a validation Err skips the upload and reaches the
                // failure branch unchanged.
                validateSignature(view).andThen { signatureBitmap ->
                    receiptRepository.uploadSignature(
                        orderId,
                        signatureBitmap,
                    )
                }
            }
            when (result) {
                is Ok -> state.reduce(
                    SignatureStateAction.SetSignatureUploaded(
                        result.value
                    )
                )
                is Err -> state.reduce(SignatureStateAction.Failure(result.error))
            }
        }
    }

    fun setSigned(signed: Boolean) {
        state.reduce(SignatureStateAction.SetSigned(signed))
    }
}
