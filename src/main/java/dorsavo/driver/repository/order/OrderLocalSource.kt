/*
 * Thin wrapper over OrderDao. Most row updates and deletes are keyed on both id and
 * externalOrderId. A decline is recorded by inserting a separate DeclinedOrder row; the order
 * itself is not changed.
 */
package dorsavo.driver.repository.order

import dorsavo.driver.data.db.dao.OrderDao
import dorsavo.driver.data.model.order.DeclinedOrder
import dorsavo.driver.data.model.order.Order
import kotlinx.coroutines.flow.Flow

class OrderLocalSource(private val dao: OrderDao) {

    fun getPendingOrdersStream(): Flow<List<Order>> = dao.getPendingExceptDeclinedStream()

    suspend fun syncDeliveryList(orders: List<Order>) = dao.syncDeliveryList(orders)

    suspend fun updateOrder(order: Order) = dao.updateOrder(order)

    suspend fun deleteOrder(order: Order) = dao.deleteById(order.id, order.externalOrderId)

    suspend fun setOrderStatus(order: Order, status: String) =
        dao.updateOrderStatus(order.id, order.externalOrderId, status)

    /**
     * Writes the same "verified" string that deleteVerified later matches, so the two literals
     * must stay equal.
     */
    suspend fun setOrderVerified(id: Int, externalOrderId: Int) =
        dao.updateOrderStatus(id, externalOrderId, "verified")

    suspend fun deleteVerified() = dao.deleteVerifiedOrders(listOf("verified"))

    suspend fun updateFulfillmentStatus(id: Int, externalOrderId: Int, status: String) =
        dao.updateFulfillmentStatus(id, externalOrderId, status)

    /**
     * Only the external order id is stored, together with the "declined" status.
     */
    suspend fun declineOrder(order: Order) =
        dao.insertDeclinedOrder(DeclinedOrder(order.externalOrderId, "declined"))

    suspend fun deleteDeclinedOrder(orderId: Int) = dao.deleteDeclinedOrderById(orderId)
}
