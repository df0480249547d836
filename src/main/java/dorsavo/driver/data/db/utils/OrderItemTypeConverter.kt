/*
 * Room converter that writes an OrderItem list into a single JSON text column and reads it back
 * through the inherited Moshi.
 */
package dorsavo.driver.data.db.utils

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import dorsavo.driver.data.model.order.OrderItem

internal class OrderItemTypeConverter : MoshiTypeConverter() {

    /**
     * Built as a List<OrderItem> parameterized type, because the element class is needed to decode
     * each entry.
     */
    private val orderItemsAdapter: JsonAdapter<List<OrderItem>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            OrderItem::class.java
        )
    )

    @TypeConverter
    fun fromList(items: List<OrderItem>): String {
        return orderItemsAdapter.toJson(items)
    }

    @TypeConverter
    fun toList(string: String): List<OrderItem> {
        // A stored null decodes to null, so orEmpty() returns an empty list.
        return orderItemsAdapter.fromJson(string).orEmpty()
    }
}
