/*
 * Adapts one OrderMoreActionType value into a list item for the shared action item view, choosing
 * its drawable and string resources by that value.
 */
package dorsavo.driver.ui.order.view

import dorsavo.driver.R
import dorsavo.driver.ui.global.view.CommonActionItemView
import dorsavo.driver.ui.order.OrderMoreActionType

class OrderDetailsMoreActionItemView(val orderMoreActionType: OrderMoreActionType) :
    CommonActionItemView<OrderMoreActionType>(
        orderMoreActionType
    ) {

    /**
     * Fixed at 1 for every instance, whatever the action type.
     */
    override val type: Int = 1
    /**
     * Defaults to the enum ordinal, so reordering OrderMoreActionType changes item identifiers.
     */
    override var identifier = orderMoreActionType.ordinal.toLong()

    /**
     * Both when blocks are exhaustive with no else branch, so adding an enum constant will not
     * compile until it gets an icon and a title here.
     */
    override val icon: Int
        get() = when (orderMoreActionType) {
            OrderMoreActionType.NOT_HOME -> R.drawable.ic_not_home
            OrderMoreActionType.CANCEL_ORDER -> R.drawable.ic_cancel_order
            OrderMoreActionType.SOS -> R.drawable.ic_sos
        }

    override val title: Int
        get() = when (orderMoreActionType) {
            OrderMoreActionType.NOT_HOME -> R.string.button_not_home
            OrderMoreActionType.CANCEL_ORDER -> R.string.button_cancel_order
            OrderMoreActionType.SOS -> R.string.button_sos
        }
}
