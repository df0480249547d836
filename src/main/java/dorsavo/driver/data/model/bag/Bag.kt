/*
 * A bag record that Room stores under its name as key and that is also read from JSON, where the
 * item list is named "bagItems". It holds totals of quantity and amount for each stage: initial,
 * ordered, delivered, available and on board.
 */
package dorsavo.driver.data.model.bag

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dorsavo.driver.data.db.utils.BagItemsListTypeConverter

@Entity
@TypeConverters(BagItemsListTypeConverter::class)
@JsonClass(generateAdapter = true)
data class Bag(
    @PrimaryKey
    val name: String = "",
    val sumInitialQuantity: Int = 0,
    val sumInitialAmount: Float = 0F,
    val sumOrderedQuantity: Int = 0,
    val sumOrderedAmount: Float = 0F,
    val sumDeliveredQuantity: Int = 0,
    val sumDeliveredAmount: Float = 0F,
    val sumAvailableQuantity: Int = 0,
    val sumAvailableAmount: Float = 0F,
    val sumOnBoardQuantity: Int = 0,
    val sumOnBoardAmount: Float = 0F,
    @Json(name = "bagItems")
    val items: List<BagItem> = emptyList(),
)
