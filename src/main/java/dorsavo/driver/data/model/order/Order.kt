/*
 * Order is one model used three ways: Moshi reads it from JSON with several fields renamed, Room
 * stores it as a row, and Parcelize passes it between components. Item and patient objects are
 * stored through type converters, while waypoint fields become columns prefixed "waypoint".
 * Derived counts are computed once per instance and kept out of both the table and the parcel.
 */
package dorsavo.driver.data.model.order

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dorsavo.driver.data.db.utils.OrderItemTypeConverter
import dorsavo.driver.data.db.utils.OrderPatientTypeConverter
import dorsavo.driver.data.model.order.patient.Patient
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Rows are keyed by externalOrderId, not id, so two orders sharing an externalOrderId map to the
 * same row.
 */
@Parcelize
@Entity(indices = [Index(value = ["externalOrderId"], unique = false)])
@TypeConverters(OrderItemTypeConverter::class, OrderPatientTypeConverter::class)
@JsonClass(generateAdapter = true)
data class Order(
    val id: Int = 0,
    @PrimaryKey val externalOrderId: Int = 0,
    val amount: Float = 0F,
    val runId: Int = 0,
    @Json(name = "orderTotalAmount") val totalAmount: Float = 0F,
    @Json(name = "orderSumTax") val sumTax: Float = 0F,
    val sumDiscount: Float = 0F,
    val sumFreeDiscount: Float = 0F,
    val sumIncome: Float = 0F,
    @Json(name = "orderSubTotal") val subTotal: Float = 0F,
    val cartDiscount: Float = 0F,
    val cartDiscountName: String = "",
    val deliveryLatitude: Double = 0.0,
    val deliveryLongitude: Double = 0.0,
    @Json(name = "method5Amount") val storeCreditAmount: Float = 0F,
    @Json(name = "orderShippingAmount") val shippingAmount: Float = 0F,
    val registerId: Int = 0,
    val courierRegisterId: Int = 0,
    val processingRegisterId: Int = 0,
    val fulfillStatus: String = "",
    val fulfillmentTimeLeft: Long = 0,
    val isMustBeFulfilled: Boolean = false,
    @Json(name = "orderCreated") val createdAt: String = "",
    @Json(name = "orderPlaced") val placedAt: String = "",
    @Json(name = "orderComment") val commentRaw: String = "",
    @Json(name = "orderNumber") val number: String = "",
    val status: String = "",
    val state: String = "",
    val sorting: Int = 0,
    val balance: Double = 0.0,
    @Json(name = "deliveryAsap") val asapDelivery: Boolean = false,
    val deliveryDatetime: String = "",
    val deliveryMethod: String = "",
    val deliveryAddress: String = "",
    val deliveryCity: String = "",
    val deliveryState: String = "",
    val deliveryZip: String = "",
    val deliveryPhone: String = "",
    val preferredPaymentMethod: Int = 0,
    @Json(name = "appliedPotifyCredits") val appliedSweedeCredits: Double = 0.0,
    @Json(name = "allowPaymentMethodPotifyCredits") val allowPaymentMethodSweedeCredits: Boolean = false,
    val allowPaymentMethodStoreCredits: Boolean = false,
    val isBonusPointAsDiscount: Boolean = false,
    val useBonusPointsAsDiscountOnly: Boolean = false,
    val orderItems: List<OrderItem> = emptyList(),
    val itemDiscount: Float = 0F,
    val attemptsOfRedelivery: Int = 0,
    val patient: Patient? = null,
    @Embedded(prefix = "waypoint")
    val waypoint: Waypoint? = null
) : Parcelable {

    // Sums count over items flagged isMmj on first access, e.g. an mmj item of count 2 plus a
    // non-mmj item of count 3 gives 2. Instances made by copy() or rebuilt from a parcel compute
    // it again.
    @IgnoredOnParcel
    @Ignore
    private val mmjItemsCountLazy = lazy { orderItems.filter { it.isMmj }.sumOf { it.count } }
    // Total quantity across every item, e.g. counts 2 and 3 give 5; an empty list gives 0.
    @IgnoredOnParcel
    @Ignore
    private val itemsCountLazy = lazy { orderItems.sumOf { it.count } }

    // Strips a leading line break or the "Enter Note" placeholder from the raw comment
    val formattedComment: String get() {
        var comment = commentRaw
        // Only one branch runs, so a comment that starts with a line break keeps any later
        // placeholder text.
        if (comment.startsWith("\n")) {
            // Only the first line break goes, so "\n\nHi" becomes "\nHi".
            comment = comment.replaceFirst("\n", "")
        } else if (comment.startsWith("Enter Note", true)) {
            // Removes every case-insensitive occurrence, not just the prefix, so "Enter Note:
            // enter note" becomes ": ".
            comment = comment.replace("Enter Note", "", true)
        }
        return comment
    }
    // Cart-level share of the discount, e.g. a total of 10 with 4 from items gives 6.
    val cartSumDiscount: Float get() = sumDiscount - itemDiscount
    val itemsCount: Int get() = itemsCountLazy.value
    val mmjItemsCount: Int get() = mmjItemsCountLazy.value
}
