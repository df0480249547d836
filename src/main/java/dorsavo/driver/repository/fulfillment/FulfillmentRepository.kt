/*
 * Routes fulfilment calls to FulfillmentRemoteSource and, for stop, complete and addTime, also
 * writes a fulfilment status string to OrderLocalSource. The other calls pass through unchanged.
 * Local writes use both the local id and the external order id, while remote calls take only the
 * external one. The result types come from kotlin-result's onSuccess and onFailure, which return
 * the original result.
 */
package dorsavo.driver.repository.fulfillment

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.repository.order.OrderLocalSource

class FulfillmentRepository(
    private val remoteSource: FulfillmentRemoteSource,
    private val orderLocalSource: OrderLocalSource
) {

    /**
     * Starting writes no local status; only stop, complete and addTime touch OrderLocalSource.
     */
    suspend fun start(orderId: Int) = remoteSource.start(orderId)

    suspend fun stop(order: Order, isTimeOut: Boolean) =
        remoteSource.stop(orderId = order.externalOrderId, isTimeOut = isTimeOut).also {
            // This runs after the remote call returns, whether it succeeded or failed, so the
            // order is marked unfulfilled locally in both cases.
            orderLocalSource.updateFulfillmentStatus(order.id, order.externalOrderId, "unfulfilled")
        }

    suspend fun complete(order: Order) =
        remoteSource.complete(order.externalOrderId).onSuccess {
            // Runs only on success; after a failed completion the local status stays as it was.
            orderLocalSource.updateFulfillmentStatus(
                order.id,
                order.externalOrderId,
                "fulfilled"
            )
        }

    suspend fun deleteOrderItem(orderItemId: Int) = remoteSource.deleteOrderItem(orderItemId)

    suspend fun fulfillByOrderItem(orderItemId: Int) =
        remoteSource.fulfillByOrderItem(orderItemId)

    suspend fun fulfillByBarcode(orderId: Int, barcode: String) =
        remoteSource.fulfillByBarcode(orderId, barcode)

    suspend fun fulfillByPackage(orderId: Int, packageId: Int, itemType: String) =
        remoteSource.fulfillByPackage(orderId, packageId, itemType)

    suspend fun fulfillOrderItemUnderPcq(orderItemId: Int, packages: List<Pair<Int, Int>>) =
        remoteSource.fulfillOrderItemUnderPcq(orderItemId, packages)

    suspend fun getPackageList(officeId: Int, productId: Int, itemType: String?) =
        remoteSource.getPackageList(officeId, productId, itemType)

    suspend fun getPackageListByBarcode(barcode: String) =
        remoteSource.getPackageListByBarcode(barcode)

    // On failure the order is kept in the processing state locally
    suspend fun addTime(order: Order) = remoteSource.addTime(order.externalOrderId).onFailure {
        // onFailure hands back the same failed result, so callers still see the error after the
        // local write.
        orderLocalSource.updateFulfillmentStatus(order.id, order.externalOrderId, "processing")
    }

}
