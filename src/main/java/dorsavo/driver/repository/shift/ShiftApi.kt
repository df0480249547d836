/*
 * Declares the Retrofit calls for a driver's cash shift: opening and closing the register,
 * recording a safe drop and fetching the X report.
 */
package dorsavo.driver.repository.shift

import dorsavo.driver.data.model.session.Register
import dorsavo.driver.network.response.DataResponse
import dorsavo.driver.network.response.SafeDropResponse
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ShiftApi {
    /**
     * Amounts go as query parameters here, and Retrofit leaves a null vehicleId out of the URL.
     */
    @POST("api_driver_app_driver/shifts/open")
    suspend fun openShift(
        @Query("opening_amount") openingAmount: Double,
        @Query("vehicle_id") vehicleId: Int?
    ): DataResponse<Register>

    @FormUrlEncoded
    @PUT("api_driver_app_driver/shifts/close")
    suspend fun closeShift(
        @Field("current_amount") currentAmount: Double
    ): DataResponse<Register>

    @POST("extapi/safeDrop")
    suspend fun safeDrop(
        @Query("drop_amount") dropAmount: Double
    ): SafeDropResponse

    /**
     * The width and report_format values are appended to the fixed format=jpeg query, and the raw
     * body is returned unparsed.
     */
    @POST("api_driver_app_driver/registers/xreport?format=jpeg")
    suspend fun downloadXReport(
        @Query("width") width: Int,
        @Query("report_format") format: String
    ): ResponseBody?
}
