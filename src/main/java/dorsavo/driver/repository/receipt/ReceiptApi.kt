/*
 * Declares the suspend POST endpoints for receipts: emailing one, fetching a printable receipt at
 * a given width, storing a printer's name and width, and uploading a signature.
 */
package dorsavo.driver.repository.receipt

import dorsavo.driver.network.response.ServerResponse
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface ReceiptApi {

    @POST("api_order/sendEmailReceipt")
    suspend fun sendEmailReceipt(
        @Query("order_id") orderId: Int,
        @Query("email") email: String
    ): ServerResponse

    /**
     * Returns the raw body so the caller can check its content type before deciding how to read
     * it.
     */
    @POST("api_receipt/printReceipt")
    suspend fun downloadPrintReceipt(
        @Query("order_id") orderId: Int,
        @Query("width") width: Int
    ): ResponseBody

    @POST("api_receipt/setPrinterInfo")
    suspend fun setPrinterInfo(
        @Query("name") name: String,
        @Query("width") width: Int
    ): ServerResponse

    /**
     * Form-encoded, so the long Base64 signature goes in the request body instead of the URL
     * query.
     */
    @POST("api_receipt/uploadSignature")
    @FormUrlEncoded
    suspend fun uploadSignature(
        @Field("order_id") orderId: Int,
        @Field("signature") signatureBase64: String
    ): ServerResponse
}
