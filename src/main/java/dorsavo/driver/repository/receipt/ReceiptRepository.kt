/*
 * Passes receipt download, email and signature upload straight to ReceiptRemoteSource and returns
 * its Result unchanged.
 */
package dorsavo.driver.repository.receipt

import android.graphics.Bitmap
import com.github.michaelbull.result.Result
import dorsavo.driver.data.exception.ErrorWrapper

class ReceiptRepository(private val remoteSource: ReceiptRemoteSource) {

    /**
     * The inferred type is the remote source's Result<Bitmap, ErrorWrapper>.
     */
    suspend fun downloadPrintReceipt(orderId: Int, width: Int) =
            remoteSource.downloadPrintReceipt(orderId, width)

    suspend fun sendEmailReceipt(orderId: Int, email: String): Result<Boolean, ErrorWrapper> =
            remoteSource.sendEmailReceipt(orderId, email)

    suspend fun uploadSignature(orderId: Int, bitmap: Bitmap): Result<Bitmap, ErrorWrapper> =
            remoteSource.uploadSignature(orderId, bitmap)

}
