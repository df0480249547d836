package dorsavo.driver.ui.order.view

import dorsavo.driver.R
import dorsavo.driver.ui.global.view.CommonActionItemView
import dorsavo.driver.ui.order.OrderMoreActionType

class OrderDetailsMoreActionItemView(val orderMoreActionType: OrderMoreActionType) :
    CommonActionItemView<OrderMoreActionType>(
        orderMoreActionType
    ) {

    /**
     * Every action item reports the same view type, 1.
     */
    private val type: Int = 1
    /**
     * Defaults to the enum ordinal, so reordering OrderMoreActionType changes item identifiers
     * unless setIdentifier overrides them.
     */
    private var identifier = orderMoreActionType.ordinal.toLong()

    override fun getIcon(): Int {
        // Exhaustive over OrderMoreActionType, so adding a constant fails to compile until an icon
        // and title are mapped here.
        return when (orderMoreActionType) {
            OrderMoreActionType.NOT_HOME -> R.drawable.ic_not_home
            OrderMoreActionType.CANCEL_ORDER -> R.drawable.ic_cancel_order
            OrderMoreActionType.SOS -> R.drawable.ic_sos
        }
    }

    override fun getTitle(): Int {
        return when (orderMoreActionType) {
            OrderMoreActionType.NOT_HOME -> R.string.button_not_home
            OrderMoreActionType.CANCEL_ORDER -> R.string.button_cancel_order
            OrderMoreActionType.SOS -> R.string.button_sos
        }
    }

    override fun getIdentifier(): Long {
        return identifier
    }

    override fun getType(): Int = type
    override fun setIdentifier(identifier: Long) {
        this.identifier = identifier
    }

}
