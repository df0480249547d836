/*
 * Holds one order line, read from JSON by a Moshi-generated adapter, passed between Android
 * components as a Parcelable and stored through Room with a product type converter. Several JSON
 * keys map onto shorter property names, and the display fields read through to the nested product.
 */
package dorsavo.driver.data.model.order

import android.os.Parcelable
import androidx.room.Ignore
import androidx.room.TypeConverters
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dorsavo.driver.data.db.utils.ProductTypeConverter
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so missing JSON fields fall back to zero, an empty
 * string, false or an empty Product.
 */
@JsonClass(generateAdapter = true)
@Parcelize
@TypeConverters(ProductTypeConverter::class)
data class OrderItem(
    val id: Int = 0,
    val externalOrderItemId: Int = 0,
    val itemType: String = "",
    val discountAmount: Float = 0f,
    val discountName: String = "",
    val qtyFree: Float = 0f,
    val chargeBy: String = "",
    val price: Float = 0f,
    val productId: Int = 0,
    val freeAmount: Float = 0f,
    @Json(name = "orderItemPrice")
    val amount: Float = 0f,
    @Json(name = "orderItemCount")
    val count: Int = 0,
    val tax: Float = 0f,
    @Json(name = "productIsTaxExempt")
    val isTaxExempt: Boolean = false,
    @Json(name = "orderItemTotalAmount")
    val totalAmount: Float = 0f,
    @Deprecated(message = "Moved to Product")
    val isMetrc: Boolean = false,
    val qty: Float = 0f,
    @Json(name = "orderItemQty")
    val itemQty: Float = 0f,
    val priceType: String = "",
    @Deprecated(message = "Moved to Product")
    val isUnderPackageControl: Boolean = false,
    @Json(name = "orderItemCheckinUid")
    val uid: String = "",
    val product: Product = Product()
) : Parcelable {

    /**
     * It is declared outside the constructor, so parceling, equals and copy leave it out, and Room
     * ignores it; the JSON adapter still fills it from "fulfilledItems".
     */
    @Ignore
    @Json(name = "fulfilledItems")
    var fulfilledItems: MutableList<FulfillmentItem> = mutableListOf()

    // Prepacked items sold by weight are typed by their charge unit, e.g. "pp_gram"
    val fulfillmentItemType: String
        get() = if (priceType == "weight" && itemType == "prepack") "pp_$chargeBy" else itemType

    val brandName: String
        get() = product.brandName

    val name: String
        get() = product.name

    /**
     * A zero internalBrandId means the product has no internal brand.
     */
    val isBranded: Boolean
        get() = product.internalBrandId != 0

    val isMmj: Boolean
        get() = product.isMmj
}
