/*
 * Mutable tracking service state with writable fields; pendingOrderCount starts at -1, the others
 * at null or false.
 */
package dorsavo.driver.service

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.session.Register

data class TrackingServiceState (
    var register: Register? = null,
    var pendingOrderCount: Int = -1,
    var started: Boolean = false,
    var inTransitOrder: Order? = null,
)
