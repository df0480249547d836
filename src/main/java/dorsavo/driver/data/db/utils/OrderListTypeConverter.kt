/*
 * Room converter that keeps a whole Order list as JSON in one column and decodes it with the
 * shared Moshi setup.
 */
package dorsavo.driver.data.db.utils

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import dorsavo.driver.data.model.order.Order

internal class OrderListTypeConverter : MoshiTypeConverter() {

    /**
     * The parameterized list type lets Moshi decode each element as an Order.
     */
    private val ordersAdapter: JsonAdapter<List<Order>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Order::class.java
        )
    )

    @TypeConverter
    fun fromList(orders: List<Order>): String {
        return ordersAdapter.toJson(orders)
    }

    @TypeConverter
    fun toList(string: String): List<Order> {
        // Returns an empty list instead of null when the stored JSON is the literal null.
        return ordersAdapter.fromJson(string).orEmpty()
    }
}
