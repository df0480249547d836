/*
 * Stores orders. syncDeliveryList makes the order table match a fetched list in one transaction:
 * it upserts each order, then deletes orders and declined markers whose external id is not in that
 * list. The pending reads leave out orders that have a declinedorder row. The targeted updates and
 * deletes match an order on both id and externalOrderId.
 */
package dorsavo.driver.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import dorsavo.driver.data.model.order.DeclinedOrder
import dorsavo.driver.data.model.order.Order
import kotlinx.coroutines.flow.Flow

@Dao
abstract class OrderDao : BaseDao<Order>() {

    @Transaction
    open suspend fun syncDeliveryList(orders: List<Order>) {
        insertOrUpdate(orders)

        // Let's delete all rows '`order`' which not get on update request
        val ordersIdForUpdate = orders.map { it.externalOrderId }

        // An empty list deletes every order, since NOT IN () matches all rows.
        deleteAllExceptProvided(ordersIdForUpdate)
        // Drops the declinedorder rows whose orderId is not one of the fetched external ids.
        deleteMissingDeclinedOrders(ordersIdForUpdate)
    }

    @Query("DELETE from `order` WHERE status=:status")
    abstract suspend fun deleteByStatus(status: String): Int

    /**
     * Joins declined rows on the order's id and returns the remaining orders by sorting.
     */
    @Query("SELECT o.* FROM `order` AS o \n" +
            "                    LEFT JOIN `declinedorder` AS d ON o.id=d.orderId \n" +
            "                    WHERE d.orderId IS NULL ORDER BY `sorting`")
    abstract suspend fun getPendingExceptDeclined(): List<Order>

    // is updating into db
    @Query("SELECT o.* FROM `order` AS o \n" +
            "                    LEFT JOIN `declinedorder` AS d ON o.externalOrderId=d.orderId \n" +
            "                    WHERE d.orderId IS NULL ORDER BY o.sorting")
    /**
     * Emits again whenever the tables change, and joins declined rows on externalOrderId.
     */
    abstract fun getPendingExceptDeclinedStream(): Flow<List<Order>>

    @Update
    abstract suspend fun updateOrder(order: Order)

    @Query("DELETE from `order` WHERE status IN (:statuses)")
    abstract suspend fun deleteVerifiedOrders(statuses: List<String>)

    /**
     * This method does not suspend; here it runs inside syncDeliveryList's transaction.
     */
    @Query("DELETE from `order` WHERE externalOrderId NOT IN (:ids)")
    abstract fun deleteAllExceptProvided(ids: List<Int>): Int

    @Query("DELETE from `declinedorder` WHERE `orderId` NOT IN (:ids)")
    abstract fun deleteMissingDeclinedOrders(ids: List<Int>): Int

    @Query("DELETE from `order` WHERE id=:id AND externalOrderId=:externalOrderId")
    abstract suspend fun deleteById(id: Int, externalOrderId: Int): Int

    /**
     * These updates, like deleteById, change nothing unless both keys match the same row.
     */
    @Query("UPDATE `order` SET fulfillStatus=:status WHERE externalOrderId=:externalOrderId AND id=:id")
    abstract suspend fun updateFulfillmentStatus (id: Int, externalOrderId: Int, status: String)

    @Query("UPDATE `order` SET `status`=:status WHERE externalOrderId=:externalOrderId AND id=:id")
    abstract suspend fun updateOrderStatus(id: Int, externalOrderId: Int, status: String)

    @Query("UPDATE `order` SET `state`=:state WHERE externalOrderId=:externalOrderId AND id=:id")
    abstract suspend fun updateOrderState(id: Int, externalOrderId: Int, state: String)

    @Query("DELETE from `declinedorder` WHERE orderId=:id")
    abstract suspend fun deleteDeclinedOrderById(id: Int): Int

    /**
     * REPLACE overwrites an existing declined row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDeclinedOrder(declinedOrder: DeclinedOrder)
}
