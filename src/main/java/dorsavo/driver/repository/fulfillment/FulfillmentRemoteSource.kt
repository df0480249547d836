/*
 * Turns fulfillment REST calls into Result values. Each public suspend method runs one call
 * through tryCall, which yields Err for a thrown error, a null response or an unsuccessful one,
 * and then narrows the response to its payload. The payload comes either through flatMapData or
 * through an explicit andThen that turns a missing data or list field into a ServerError carrying
 * the response's error text. The instance keeps no state beyond the Retrofit-built proxy, so the
 * methods can be called in any order.
 */
package dorsavo.driver.repository.fulfillment

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.mapError
import dorsavo.driver.data.exception.ErrorCode
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import dorsavo.driver.data.model.fulfillment.Package
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.network.response.ServerResponse
import dorsavo.driver.network.response.flatMapData
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.create

class FulfillmentRemoteSource(
    retrofit: Retrofit
) {
    /**
     * The proxy is built once per instance from the injected Retrofit, and every method calls
     * through it.
     */
    private val api = retrofit.create<FulfillmentApi>()

    /**
     * Yields fulfillmentTimeLeft from the data field. A successful response without data becomes a
     * ServerError with the response's error text.
     */
    suspend fun addTime(orderId: Int): Result<Long, ErrorWrapper> =
        api.tryCall { addTime(orderId) }
            .andThen {
                val data = it.data
                if (data != null) {
                    Ok(data.fulfillmentTimeLeft)
                } else {
                    Err(ErrorWrapper.ServerError(it.error))
                }
            }

    /**
     * Start, complete and stop share this shape: they return the Run in data, and an unsuccessful
     * response or a missing Run becomes a ServerError built from the response's error.
     */
    suspend fun complete(orderId: Int): Result<Run, ErrorWrapper> =
        api.tryCall { complete(orderId) }
            .andThen {
                val data = it.data
                when {
                    !it.success -> Err(ErrorWrapper.ServerError(it.error))
                    data == null -> Err(ErrorWrapper.ServerError(it.error))
                    else -> Ok(data)
                }
            }

    suspend fun deleteOrderItem(orderItemId: Int): Result<Order, ErrorWrapper> =
        api.tryCall { deleteOrderItem(orderItemId) }
            .flatMapData()

    suspend fun fulfillByBarcode(
        orderId: Int,
        barcode: String
    ): Result<FulfillmentItem, ErrorWrapper> {
        val result =
            api.tryCall { fulfillByBarcode(orderId, barcode) }
                .mapError {
                    // Only a ServerError whose code is MULTIPLE_PACKAGES_FOUND maps to
                    // NeedPackageByBarcodeSelection, so the caller can handle that case apart from
                    // other failures.
                    when {
                        it is ErrorWrapper.ServerError
                                && it.code == ErrorCode.MULTIPLE_PACKAGES_FOUND -> {
                            ErrorWrapper.Fulfillment.NeedPackageByBarcodeSelection
                        }

                        else -> {
                            // Every other error, thrown ones included, is rebuilt as a ServerError
                            // from its message alone, so any error code and the ThrowableError
                            // type are lost.
                            ErrorWrapper.ServerError(it.message)
                        }
                    }
                }
                .flatMapData()
        return result
    }

    suspend fun fulfillByOrderItem(orderItemId: Int): Result<FulfillmentItem, ErrorWrapper> =
        api.tryCall { fulfillByOrderItem(orderItemId) }
            .flatMapData()

    suspend fun fulfillByPackage(
        orderId: Int,
        packageId: Int,
        itemType: String
    ): Result<FulfillmentItem, ErrorWrapper> =
        api.tryCall { fulfillByPackage(orderId, packageId, itemType) }
            .flatMapData()

    /**
     * Fulfills one order item split across packages, where each pair is (packageId, qty). For
     * example, listOf(7 to 2, 9 to 1) is sent as
     * [{"package_id":7,"package_qty":2},{"package_id":9,"package_qty":1}], and an empty list sends
     * an empty array.
     */
    suspend fun fulfillOrderItemUnderPcq(
        orderItemId: Int,
        packages: List<Pair<Int, Int>>
    ): Result<List<FulfillmentItem>, ErrorWrapper> {
        val payload = JSONArray().apply {
            packages.forEach { (packageId, qty) ->
                put(
                    JSONObject().apply {
                        put("package_id", packageId)
                        put("package_qty", qty)
                    }
                )
            }
        }
        return api.tryCall { fulfillOrderItem(orderItemId, payload) }
            .andThen {
                val list = it.list
                // A null or empty list counts as failure even when success is true.
                if (it.success && !list.isNullOrEmpty()) {
                    Ok(list)
                } else {
                    Err(ErrorWrapper.ServerError(it.error))
                }
            }
    }

    suspend fun getPackageList(
        officeId: Int,
        productId: Int,
        itemType: String?
    ): Result<List<Package>, ErrorWrapper> =
        api.tryCall { getPackageList(officeId, productId, itemType) }
            .flatMapData()

    suspend fun getPackageListByBarcode(barcode: String): Result<List<Package>, ErrorWrapper> =
        api.tryCall { getPackageListByBarcode(barcode) }
            .flatMapData()

    /**
     * Same handling as complete: an unsuccessful response or missing data becomes a ServerError
     * with the response's error text.
     */
    suspend fun start(orderId: Int): Result<Run, ErrorWrapper> =
        api.tryCall { start(orderId) }
            .andThen {
                val data = it.data
                when {
                    !it.success -> Err(ErrorWrapper.ServerError(it.error))
                    data == null -> Err(ErrorWrapper.ServerError(it.error))
                    else -> Ok(data)
                }
            }

    suspend fun stop(
        orderId: Int,
        isTimeOut: Boolean
    ): Result<Run, ErrorWrapper> =
        api.tryCall { stop(orderId, isTimeOut) }
            .andThen {
                val data = it.data
                when {
                    !it.success -> Err(ErrorWrapper.ServerError(it.error))
                    data == null -> Err(ErrorWrapper.ServerError(it.error))
                    else -> Ok(data)
                }
            }

    // Runs an API call and turns a missing or unsuccessful response, or any thrown error, into an Err.
    private inline fun <T : ServerResponse> FulfillmentApi.tryCall(
        block: FulfillmentApi.() -> T?
    ): Result<T, ErrorWrapper> =
        try {
            // Because tryCall is inline, the block runs inside the calling suspend method, so it
            // can invoke the API's suspend functions.
            val response = block()
            when {
                // A null response yields a ServerError built without arguments, so it carries no
                // server error text or code.
                response == null -> Err(ErrorWrapper.ServerError())
                response.success -> Ok(response)
                else -> Err(ErrorWrapper.ServerError(response.error, response.code))
            }
        } catch (e: Throwable) {
            // Catching Throwable turns network, parsing and any other thrown failure into
            // ThrowableError instead of letting it reach the caller.
            Err(ErrorWrapper.ThrowableError(e))
        }

}
