/*
 * Gives order cards the current location, if known, and opens order details.
 */
package dorsavo.driver.ui.pending

import com.google.android.gms.maps.model.LatLng
import dorsavo.driver.data.model.order.Order

interface OrderCardAction {

    val currentLocation: LatLng?

    fun openDetails(order: Order)

}
