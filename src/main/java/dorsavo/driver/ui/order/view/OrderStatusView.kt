/*
 * Shows an order's state name in that state's colour; init sets both text and colour from the
 * order and can be called again when the order changes.
 */
package dorsavo.driver.ui.order.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ext.getStateColor
import dorsavo.driver.ext.getStateName

/**
 * An order's delivery state as a coloured label.
 */
class OrderStatusView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    fun init(order: Order) {
        setText(order.getStateName())
        setTextColor(context.getColor(order.getStateColor()))
    }
}
