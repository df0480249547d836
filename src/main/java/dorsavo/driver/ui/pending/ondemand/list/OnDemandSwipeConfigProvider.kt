package dorsavo.driver.ui.pending.ondemand.list

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.RowOndemandOrderCardBinding
import dorsavo.driver.ui.global.view.SwipeLayout

class OnDemandSwipeConfigProvider(
    val binding: RowOndemandOrderCardBinding,
    val action: OrderCardAcceptAction
) {

    fun getListener(order: Order, position: Int): SwipeLayout.OnSwipeListener {
        return object : SwipeLayout.OnSwipeListener {
            override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) = Unit

            override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) = Unit

            override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) = Unit

            /**
             * Fires once the swipe hits its clamp: leftward declines, rightward accepts.
             */
            override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
                if (!moveToRight) {
                    action.decline(order, position)
                } else {
                    action.accept(order, position)
                }
                // Always reset after acting so the card returns to rest whatever the outcome.
                swipeLayout.animateReset()
            }
        }
    }
}
