/*
 * Builds a swipe listener for each order that reacts only when a swipe reaches its clamp, passing
 * the order to the shared cancel or fulfill action.
 */
package dorsavo.driver.ui.accepted

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.global.view.SwipeLayout

class AcceptedOrdersSwipeConfigProvider(val action: OrderCardFulfillAction) {

    fun getSwipeListener(order: Order): SwipeLayout.OnSwipeListener {
        return object : SwipeLayout.OnSwipeListener {

            override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
            override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
            override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

            override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
                // A left swipe always cancels. A right swipe fulfills only accepted orders or
                // orders still processing, and otherwise does nothing.
                if (!moveToRight) {
                    action.cancel(order)
                } else if (order.status == "accepted" || order.fulfillStatus == "processing") {
                    action.fulfill(order)
                }
                // Runs in every case, so the card snaps back even when no action fires.
                swipeLayout.animateReset()
            }
        }
    }
}
