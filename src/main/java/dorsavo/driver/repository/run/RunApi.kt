/*
 * Declares the Retrofit endpoints the driver app uses to drive a delivery run on the server. Each
 * suspend function maps to one HTTP call. Most state changes on a run or its orders use PUT and
 * answer with the updated Run inside a DataResponse, so callers can replace their copy with the
 * result. Lookups of the current or pending run, pending orders, stop reasons and history use GET,
 * and two order checks hit a separate hub path.
 */
package dorsavo.driver.repository.run

import dorsavo.driver.data.model.StopReason
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.data.model.run.history.RunHistoryItem
import dorsavo.driver.network.response.DataResponse
import dorsavo.driver.network.response.ListResponse
import dorsavo.driver.network.response.ServerResponse
import org.json.JSONArray
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface RunApi {
    @FormUrlEncoded
    @PUT("api_driver_app_driver/runs/{run_id}/orders/{run_order_id}/checkout")
    suspend fun checkout(
        @Path("run_id") runId: Int,
        @Path("run_order_id") orderId: Int,
        @Field("payments") paymentMethods: JSONArray,
        @Field("tip_amount") tips: Float = 0f,
        @Field("altZip") altZip: Int = 0
    ): DataResponse<Run>

    @PUT("api_driver_app_driver/runs/{run_id}/orders/{run_order_id}/not_at_home")
    suspend fun notAtHome(
        @Path("run_id") runId: Int,
        @Path("run_order_id") orderId: Int
    ): DataResponse<Run>

    @PUT("api_driver_app_driver/runs/{run_id}/orders/{run_order_id}/redelivery")
    suspend fun redelivery(
        @Path("run_id") runId: Int,
        @Path("run_order_id") orderId: Int
    ): DataResponse<Run>

    @PUT("api_driver_app_driver/runs/{run_id}/arrive_at_hub")
    suspend fun arrivedAtHub(
        @Path("run_id") runId: Int
    ): DataResponse<Run>

    /**
     * Unlike the other run transitions this returns a plain ServerResponse with no Run, so a
     * caller gets no updated run from this call.
     */
    @PUT("api_driver_app_driver/runs/{run_id}/complete")
    suspend fun completeRun(
        @Path("run_id") runId: Int
    ): ServerResponse

    @PUT("api_driver_app_driver/runs/{run_id}/arrive_at_delivery")
    suspend fun arrivedAtOrder(
        @Path("run_id") runId: Int
    ): DataResponse<Run>

    @PUT("api_driver_app_driver/runs/{run_id}/return_to_hub")
    suspend fun returnToHub(
        @Path("run_id") runId: Int
    ): DataResponse<Run>

    @GET("api_driver_app_driver/runs/current")
    suspend fun getCurrent(): DataResponse<Run>

    @GET("api_driver_app_driver/runs/pending")
    suspend fun getPendingRun(): DataResponse<Run>

    @PUT("api_driver_app_driver/runs/start")
    suspend fun startRun(): DataResponse<Run>

    @PUT("api_driver_app_driver/runs/{run_id}/start_delivery")
    suspend fun startDelivery(
        @Path("run_id") runId: Int
    ): DataResponse<Run>

    @FormUrlEncoded
    @PUT("api_driver_app_driver/runs/{run_id}/return_to_delivery")
    suspend fun returnToDelivery(
        @Path("run_id") runId: Int,
        @Field("location_latitude") latitude: Double,
        @Field("location_longitude") longitude: Double
    ): DataResponse<Run>

    @GET("api_driver_app_driver/orders/pending")
    suspend fun getPendingOrders(): ListResponse<Order>

    @FormUrlEncoded
    @PUT("api_driver_app_driver/runs/{run_id}/stop_delivery")
    suspend fun stopDelivery(
        @Path("run_id") runId: Int,
        @Field("stop_reason") stopReason: String,
        @Field("location_latitude") latitude: Double,
        @Field("location_longitude") longitude: Double
    ): DataResponse<Run>

    @GET("api_driver_app_driver/runs/stop_reasons")
    suspend fun getStopReasons(): ListResponse<StopReason>

    @GET("api_driver_app_driver/runs/{run_id}/history")
    suspend fun getHistory(@Path("run_id") runId: Int): ListResponse<RunHistoryItem>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the relative paths above; the same holds for verifyOrderByBarcode.
     */
    @PUT("/api_driver_app_driver_hub/runs/orders/{id}/verify_by_id")
    suspend fun verifyOrderById(
        @Path("id") externalOrderId: Int
    ): DataResponse<Order>

    @PUT("/api_driver_app_driver_hub/runs/orders/{barcode}/verify")
    suspend fun verifyOrderByBarcode(
        @Path("barcode") barcode: String
    ): DataResponse<Order>
}
