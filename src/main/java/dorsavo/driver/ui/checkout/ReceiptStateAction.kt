/*
 * Lists the actions that receiptStateReducer applies to ReceiptState. The objects mark outcomes
 * with no payload, and the classes carry a bitmap, an email, a flag or an ErrorWrapper. The class
 * is sealed, so the reducer's when covers every case without an else.
 */
package dorsavo.driver.ui.checkout

import android.graphics.Bitmap
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.utils.Action

internal sealed class ReceiptStateAction : Action {
    object SetReceiptClosed : ReceiptStateAction()
    class SetReceiptSent(val email: String) : ReceiptStateAction()
    class SetReceipt(val receipt: Bitmap) : ReceiptStateAction()
    object PrintSucceed : ReceiptStateAction()
    class Progress(val progress: Boolean) : ReceiptStateAction()
    /**
     * In the reducer this sets inProgress, exactly as Progress does.
     */
    class UpdateFinishingProgress(val progress: Boolean) : ReceiptStateAction()
    class UpdateEmailProgress(val progress: Boolean) : ReceiptStateAction()
    class UpdatePrintProgress(val progress: Boolean) : ReceiptStateAction()
    class Error(val error: ErrorWrapper) : ReceiptStateAction()
}
