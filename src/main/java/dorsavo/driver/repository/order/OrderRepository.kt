/*
 * Combines the order endpoints with local storage. Each call goes to the server first, and the
 * local order or run tables change only inside onSuccess, so a failed call leaves local data as it
 * was. Screens read orders from the local stream, which fetchOrders refreshes with the server
 * list.
 */
package dorsavo.driver.repository.order

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onSuccess
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.repository.run.RunLocalSource
import kotlinx.coroutines.flow.Flow

class OrderRepository(
    private val remoteSource: OrderRemoteSource,
    private val localSource: OrderLocalSource,
    private val runLocalSource: RunLocalSource,
) {
    fun getPendingOrdersStream(): Flow<List<Order>> = localSource.getPendingOrdersStream()

    /**
     * The local table mirrors the server list after a successful fetch.
     */
    suspend fun fetchOrders(): Result<List<Order>, ErrorWrapper> =
        remoteSource.fetchOrders().onSuccess { localSource.syncDeliveryList(it) }

    /**
     * Run orders are asked for by run and run order id, other orders by external id.
     */
    suspend fun fetchOrderDetails(externalOrderId: Int, runId: Int, id: Int): Result<Order, ErrorWrapper> =
        if (runId != 0) remoteSource.fetchRunOrderDetails(runId, id)
        else remoteSource.fetchOrderDetails(externalOrderId)

    /**
     * After the server accepts, only the local status changes to "accepted". The Run returned by
     * the server goes back to the caller and is not saved here.
     */
    suspend fun acceptOrder(order: Order): Result<Run, ErrorWrapper> =
        remoteSource.acceptOrder(order.externalOrderId).onSuccess {
            localSource.setOrderStatus(order, "accepted")
        }

    /**
     * A server-side decline is mirrored by a declined record, not by deleting the order.
     */
    suspend fun declineOrder(order: Order): Result<Boolean, ErrorWrapper> =
        remoteSource.declineOrder(order.externalOrderId).onSuccess { localSource.declineOrder(order) }

    /**
     * The server decides what a cancelled order becomes, so the list is fetched again.
     */
    suspend fun cancelOrder(externalOrderId: Int): Result<Boolean, ErrorWrapper> =
        remoteSource.cancelOrder(externalOrderId).onSuccess { fetchOrders() }

    /**
     * The remote call takes the run id first, the reverse of this method's parameter order. The
     * updated Run then replaces the saved run.
     */
    suspend fun redelivery(orderId: Int, runId: Int): Result<Run, ErrorWrapper> =
        remoteSource.redelivery(runId, orderId).onSuccess { runLocalSource.saveRun(it) }

    /**
     * The server's updated run after payment is saved locally before the Result is returned.
     */
    suspend fun markAsPaid(runId: Int, orderId: Int, list: List<PaymentMethod>): Result<Run, ErrorWrapper> =
        remoteSource.markAsPaid(runId, orderId, list).onSuccess { runLocalSource.saveRun(it) }

    /**
     * Checked on the server only; nothing is stored locally.
     */
    suspend fun validateSweedeCredits(patientId: Int, paidAmount: Double, pin: String): Result<Boolean, ErrorWrapper> =
        remoteSource.validateSweedeCredits(patientId, paidAmount, pin)

    /**
     * Local only: these three never reach the server.
     */
    suspend fun updateOrder(order: Order) = localSource.updateOrder(order)

    suspend fun deleteOrder(order: Order) = localSource.deleteOrder(order)

    suspend fun deleteDeclinedOrder(orderId: Int) = localSource.deleteDeclinedOrder(orderId)
}
