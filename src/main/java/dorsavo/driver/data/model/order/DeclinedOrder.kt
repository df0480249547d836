/*
 * Holds an order's status, stored by Room with orderId as the primary key.
 */
package dorsavo.driver.data.model.order

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class DeclinedOrder(
        @PrimaryKey val orderId: Int,
        val status: String
)
