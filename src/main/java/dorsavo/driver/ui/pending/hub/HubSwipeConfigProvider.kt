/*
 * Builds per-row swipe listeners for hub order cards, where only reaching the clamp has an effect.
 * A right swipe to the clamp confirms the order through the supplied action, and a swipe in either
 * direction springs the card back.
 */
package dorsavo.driver.ui.pending.hub

import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.RowHubOrderCardBinding
import dorsavo.driver.ui.global.view.SwipeLayout
import dorsavo.driver.ui.pending.OrderCardAction

class HubSwipeConfigProvider(
    val binding: RowHubOrderCardBinding,
    val action: OrderCardAction
) {

    fun getSwipeListener(order: Order, position: Int) = object : SwipeLayout.OnSwipeListener {
        override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

        override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

        override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

        override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
            // If the supplied action does not implement OrderCardHubConfirmAction, this cast
            // throws ClassCastException.
            val confirmAction = action as OrderCardHubConfirmAction
            if (moveToRight) {
                confirmAction.confirm(order, position)
            }

            // The reset runs for both directions, so a left swipe only bounces the card back.
            swipeLayout.animateReset()
        }
    }
}
