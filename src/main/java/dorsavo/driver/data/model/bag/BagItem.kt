/*
 * BagItem holds paired quantity and amount counts for several stages, plus an item type string, a
 * price and a product, with a default for every property. The same class is stored by Room, passed
 * between components as a Parcelable and read or written as JSON by the generated Moshi adapter.
 * The product is stored through ProductTypeConverter. Equality compares all thirteen properties,
 * while the hash uses only product id, product name and available quantity, which equal items
 * always share.
 */
package dorsavo.driver.data.model.bag

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.TypeConverters
import com.squareup.moshi.JsonClass
import dorsavo.driver.data.db.utils.ProductTypeConverter
import dorsavo.driver.data.model.order.Product
import kotlinx.parcelize.Parcelize

@Entity
@Parcelize
@JsonClass(generateAdapter = true)
@TypeConverters(ProductTypeConverter::class)
data class BagItem(
    val initialQuantity: Int = 0,
    val initialAmount: Float = 0f,
    val orderedQuantity: Int = 0,
    val orderedAmount: Float = 0f,
    val deliveredQuantity: Int = 0,
    val deliveredAmount: Float = 0f,
    val availableQuantity: Int = 0,
    val availableAmount: Float = 0f,
    val onBoardQuantity: Int = 0,
    val onBoardAmount: Float = 0f,
    val itemType: String = "",
    val price: Float = 0f,
    val product: Product = Product()
) : Parcelable {

    /**
     * True whenever the product's internalBrandId is anything other than zero.
     */
    val isBranded: Boolean
        get() = product.internalBrandId != 0

    /**
     * Checks each constructor property in turn and returns false at the first difference;
     * isBranded is not compared because it is derived from product.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BagItem

        if (initialQuantity != other.initialQuantity) return false
        if (initialAmount != other.initialAmount) return false
        if (orderedQuantity != other.orderedQuantity) return false
        if (orderedAmount != other.orderedAmount) return false
        if (deliveredQuantity != other.deliveredQuantity) return false
        if (deliveredAmount != other.deliveredAmount) return false
        if (availableQuantity != other.availableQuantity) return false
        if (availableAmount != other.availableAmount) return false
        if (onBoardQuantity != other.onBoardQuantity) return false
        if (onBoardAmount != other.onBoardAmount) return false
        if (itemType != other.itemType) return false
        if (price != other.price) return false
        if (product != other.product) return false

        return true
    }

    /**
     * Every input here is also compared in equals, so equal items get equal hashes. For example,
     * product id 7 and availableQuantity 3 give 10 plus the name's hash; the sum may wrap around
     * in Int.
     */
    override fun hashCode(): Int {
        return product.id + product.name.hashCode() + availableQuantity
    }
}
