/*
 * Holds one run as both a Room table row and a Moshi JSON model; its routes and order list are
 * stored through the listed type converters.
 */
package dorsavo.driver.data.model.run

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.squareup.moshi.JsonClass
import dorsavo.driver.data.db.utils.OrderListTypeConverter
import dorsavo.driver.data.db.utils.RouteTypeConverter
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.route.Route

@JsonClass(generateAdapter = true)
@Entity
@TypeConverters(RouteTypeConverter::class, OrderListTypeConverter::class)
data class Run(
    @PrimaryKey
    val id: Int = 0,
    val registerId: Int = 0,
    val officeId: Int = 0,
    val officeLatitude: Double = 0.0,
    val officeLongitude: Double = 0.0,
    val status: String = "",
    val state: String = "",
    val stopReason: String = "",
    val sortType: String = "",
    val plannedRoute: Route? = null,
    val actualRoute: Route? = null,
    val orders: List<Order> = emptyList()
) {
    /**
     * Null when no order has state "pending", including when the list is empty; otherwise the
     * earliest pending order in list order.
     */
    val firstDeliveryOrder: Order?
        get() {
            return orders.firstOrNull { it.state == "pending" }
        }

    /**
     * True only for an exact match with RunStatus.STARTED.
     */
    val isStarted: Boolean
        get() = status == RunStatus.STARTED
}
