/*
 * Stores a BagItem list as one JSON string column for Room, using the Moshi instance inherited
 * from MoshiTypeConverter.
 */
package dorsavo.driver.data.db.utils

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import dorsavo.driver.data.model.bag.BagItem

class BagItemsListTypeConverter : MoshiTypeConverter() {

    /**
     * The List<BagItem> adapter is built once for each converter instance.
     */
    private val bagItemsAdapter: JsonAdapter<List<BagItem>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            BagItem::class.java
        )
    )

    @TypeConverter
    fun fromList(items: List<BagItem>): String {
        return bagItemsAdapter.toJson(items)
    }

    @TypeConverter
    fun toList(string: String): List<BagItem> {
        // fromJson gives null for the JSON literal null, which becomes an empty list here.
        return bagItemsAdapter.fromJson(string).orEmpty()
    }
}
