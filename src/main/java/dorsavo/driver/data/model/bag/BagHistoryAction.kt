/*
 * String constants that name three bag events and two order events.
 */
package dorsavo.driver.data.model.bag

object BagHistoryAction {
    const val BAG_ACCEPTED = "bag_accepted"
    const val BAG_ASSIGNED = "bag_assigned"
    const val BAG_HANDOVER = "bag_handover"
    const val ORDER_RETURNED_TO_SHELF = "order_returned_to_shelf"
    const val ORDER_FULFILLED = "order_fulfilled"
}
