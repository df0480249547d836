/*
 * Declares the Retrofit calls behind a driver's order fulfilment: starting, stopping and
 * completing fulfilment, deleting order items, marking items fulfilled by item id, barcode or
 * package, listing packages and asking for extra time. Each call is a suspend function whose body
 * is wrapped in DataResponse or ListResponse. The first six paths begin with "/", so they resolve
 * from the host root; the last three are relative and keep the base URL's path.
 */
package dorsavo.driver.repository.fulfillment

import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import dorsavo.driver.data.model.fulfillment.Package
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.network.response.DataResponse
import dorsavo.driver.network.response.FulfillmentTimeResponse
import dorsavo.driver.network.response.ListResponse
import org.json.JSONArray
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FulfillmentApi {

    @PUT("/api_driver_app_driver_fulfillment/orders/{external_order_id}/start")
    suspend fun start(@Path("external_order_id") orderId: Int): DataResponse<Run>

    @PUT("/api_driver_app_driver_fulfillment/orders/{external_order_id}/stop")
    @FormUrlEncoded
    suspend fun stop(
        @Path("external_order_id") orderId: Int,
        @Field("is_time_out") isTimeOut: Boolean
    ): DataResponse<Run>

    @PUT("/api_driver_app_driver_fulfillment/orders/{external_order_id}/complete")
    suspend fun complete(@Path("external_order_id") orderId: Int): DataResponse<Run>

    /**
     * The response carries the Order, not the deleted item.
     */
    @DELETE("/api_driver_app_driver_fulfillment/orders/order_items/{external_order_item_id}/delete")
    suspend fun deleteOrderItem(@Path("external_order_item_id") externalOrderItemId: Int): DataResponse<Order>

    @PUT("/api_driver_app_driver_fulfillment/orders/order_items/{external_order_item_id}/fulfill_by_order_item")
    suspend fun fulfillByOrderItem(@Path("external_order_item_id") orderItemId: Int): DataResponse<FulfillmentItem>

    /**
     * The barcode fills a path segment; Retrofit URL-encodes path values by default, so a slash or
     * space in a barcode is escaped rather than splitting the path.
     */
    @PUT("/api_driver_app_driver_fulfillment/orders/{external_order_id}/order_items/{barcode}/fulfill_by_barcode")
    suspend fun fulfillByBarcode(
        @Path("external_order_id") orderId: Int,
        @Path("barcode") barcode: String
    ): DataResponse<FulfillmentItem>

    /**
     * The item type is a path segment here, while getPackageList sends it as a query parameter.
     */
    @PUT("/api_driver_app_driver_fulfillment/orders/{external_order_id}/order_items/{package_id}/{item_type}/fulfill_by_package")
    suspend fun fulfillByPackage(
        @Path("external_order_id") orderId: Int,
        @Path("package_id") packageId: Int,
        @Path("item_type") itemType: String
    ): DataResponse<FulfillmentItem>

    /**
     * Retrofit turns the JSONArray into the form value through its string converter, by default
     * the array's JSON text from toString.
     */
    @PUT("/api_driver_app_driver_fulfillment/orders/order_items/{external_order_item_id}/fulfill_by_packages")
    @FormUrlEncoded
    suspend fun fulfillOrderItem(
        @Path("external_order_item_id") orderItemId: Int,
        @Field("packages") packages: JSONArray
    ): ListResponse<FulfillmentItem>

    /**
     * This relative path resolves against the base URL's path, unlike the fulfillment endpoints
     * above.
     */
    @POST("api_batch/packageList")
    suspend fun getPackageList(
        @Query("office_id") officeId: Int,
        @Query("product_id") productId: Int,
        @Query("item_type") itemType: String? = null
    ): DataResponse<List<Package>>

    /**
     * A POST whose only input is the query string, so no request body is sent.
     */
    @POST("api_batch/listPackagesByBarcode")
    suspend fun getPackageListByBarcode(
        @Query("barcode") barcode: String,
    ): DataResponse<List<Package>>

    /**
     * The order id goes in the query string, unlike the fulfilment endpoints, which put it in the
     * path.
     */
    @POST("api_fulfillment/addTime")
    suspend fun addTime(@Query("order_id") orderId: Int): DataResponse<FulfillmentTimeResponse>

}
