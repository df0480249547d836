/*
 * Retrofit declarations for the driver's order endpoints. Each is a suspend call whose path
 * placeholders are filled from Int ids. The lookups and accept return a DataResponse holding an
 * order or a run; decline, cancel and credit validation return a plain ServerResponse.
 */
package dorsavo.driver.repository.order

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.network.response.DataResponse
import dorsavo.driver.network.response.ServerResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface OrderApi {
    @GET("api_driver_app_driver/orders/{external_order_id}")
    suspend fun getOrderInfo(
        @Path("external_order_id") externalOrderId: Int
    ): DataResponse<Order>

    /**
     * Addresses an order through its run and its id within that run, not by external id.
     */
    @GET("api_driver_app_driver/runs/{run_id}/orders/{run_order_id}")
    suspend fun getRunOrderInfo(
        @Path("run_id") runId: Int,
        @Path("run_order_id") runOrderId: Int
    ): DataResponse<Order>

    @PUT("api_driver_app_driver/orders/{external_order_id}/accept")
    suspend fun acceptOrder(
        @Path("external_order_id") externalOrderId: Int
    ): DataResponse<Run>

    @PUT("api_driver_app_driver/orders/{external_order_id}/decline")
    suspend fun declineOrder(
        @Path("external_order_id") externalOrderId: Int
    ): ServerResponse

    @PUT("api_driver_app_driver/orders/{external_order_id}/cancel")
    suspend fun cancelOrder(
        @Path("external_order_id") externalOrderId: Int
    ): ServerResponse

    /**
     * Sent as a form body with the fields amount and pin, not as JSON; the patient id goes in the
     * path.
     */
    @FormUrlEncoded
    @POST("api_driver_app_driver/patients/{patient_id}/validate_credits")
    suspend fun validateSweedeCredits(
        @Path("patient_id") patientId: Int,
        @Field("amount") amount: Double,
        @Field("pin") pin: String
    ): ServerResponse
}
