/*
 * Converts a nullable Product to and from its JSON string for a Room column.
 */
package dorsavo.driver.data.db.utils

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import dorsavo.driver.data.model.order.Product

internal class ProductTypeConverter : MoshiTypeConverter() {

    private val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java)

    @TypeConverter
    fun from(data: Product?): String {
        // Moshi's null-safe adapter writes a null product as the JSON literal null.
        return productAdapter.toJson(data)
    }

    @TypeConverter
    fun to(string: String): Product? {
        return productAdapter.fromJson(string)
    }
}
