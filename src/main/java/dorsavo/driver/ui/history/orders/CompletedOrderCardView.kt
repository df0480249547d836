/*
 * A FastAdapter list item that shows one completed order as a card. It pairs the Order with its
 * run history events and an OrderCardAction callback. When the adapter binds a row, bindView
 * passes all three to the ViewHolder, whose bind fills texts and status, then colors, then
 * background, and turns swiping off. The delivery time comes from the first history event whose
 * action matches how the order ended. The holder keeps nothing but its view binding, so each bind
 * rewrites every view it touches, including clearing icons and times.
 */
package dorsavo.driver.ui.history.orders

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.items.AbstractItem
import dorsavo.driver.R
import dorsavo.driver.core.ext.convertDate
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.history.RunHistoryItem
import dorsavo.driver.databinding.RowCompletedOrderCardBinding
import dorsavo.driver.ext.cardIdentifier
import dorsavo.driver.ext.getPatientName
import dorsavo.driver.ext.isCancelled
import dorsavo.driver.ext.isCompleted
import dorsavo.driver.ext.isDelivered
import dorsavo.driver.ext.isNotAtHome
import dorsavo.driver.ext.isReturnedOrReassigned
import dorsavo.driver.ext.withoutCoordinates
import dorsavo.driver.ui.pending.OrderCardAction
import java.util.Locale

class CompletedOrderCardView(
    val order: Order,
    val historyEvents: List<RunHistoryItem>,
    val callback: OrderCardAction
) : AbstractItem<CompletedOrderCardView.ViewHolder>() {

    /**
     * The adapter uses this identifier to match items, so cards built from orders with the same
     * cardIdentifier count as the same item.
     */
    override var identifier: Long = order.cardIdentifier

    override val layoutRes: Int =
        R.layout.row_completed_order_card

    /**
     * RecyclerView recycles holders only within one view type, so giving cards different viewType
     * values keeps their rows apart.
     */
    override val type: Int
        get() = viewType

    var viewType: Int = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = RowCompletedOrderCardBinding.bind(view)

        /**
         * Resolves the color against the root view's theme; bindColors uses it for every color it
         * sets.
         */
        fun ViewBinding.getColor(@ColorRes resId: Int): Int {
            return root.resources.getColor(resId, root.context.theme)
        }

        private fun RowCompletedOrderCardBinding.fillTexts(
            order: Order,
            historyEvents: List<RunHistoryItem>,
            callback: OrderCardAction
        ) {
            // The listener is replaced on each bind, so a recycled row opens the order it
            // currently shows.
            clContent.setOnClickListener {
                callback.openDetails(order)
            }
            tvDeliveryAddress.text = order.deliveryAddress
            tvPatientName.text = order.patient.getPatientName()
            tvTotalAmount.text = order.totalAmount.toCurrency()
            val mmjItemsCount = order.mmjItemsCount
            tvNumber.text = order.number

            bindStatus(order)
            bindDeliveryTime(order, historyEvents)
            bindItemsCount(order.itemsCount, mmjItemsCount)
        }

        private fun RowCompletedOrderCardBinding.bindDeliveryTime(
            order: Order,
            orderHistoryEvents: List<RunHistoryItem>
        ) {
            // Delivered is checked first, then cancelled, then not-at-home and
            // returned-or-reassigned. Each case takes the created value of the first history event
            // with its action, so a later duplicate event is ignored.
            val date: String? = when {
                order.isDelivered -> orderHistoryEvents.firstOrNull { it.action == "ACTION_ORDER_COMPLETE" }?.created
                order.isCancelled -> orderHistoryEvents.firstOrNull { it.action == "ACTION_ORDER_CANCEL" }?.created
                order.isNotAtHome && order.isReturnedOrReassigned -> orderHistoryEvents.firstOrNull { it.action == "ACTION_ORDER_RETURN" }?.created
                else -> null
            }
            // No matching history event, or a status outside the three cases, clears the time
            // views.
            if (date.isNullOrEmpty()) {
                tvDeliveryTime.text = ""
                tvDeliveryTimeAmPm.text = ""
                return
            }
            // For example, a time formatted as "09:05 PM" splits into "09:05" and "PM". The
            // leading zero is trimmed to give "9:05", and the suffix is lowercased with US rules
            // to "pm".
            val deliveryTime = date.convertDate(to = "hh:mm a")
            val deliveryTimeList = deliveryTime.split(" ")
            tvDeliveryTime.text = deliveryTimeList[0].trimStart('0')
            tvDeliveryTimeAmPm.text = deliveryTimeList[1].lowercase(Locale.US)
        }

        /**
         * For example, itemsCount 3 with mmjItemsCount 1 gives the plural text for 3 followed by
         * the mmj suffix for 1, plus the start icon.
         */
        private fun RowCompletedOrderCardBinding.bindItemsCount(itemsCount: Int, mmjItemsCount: Int) {
            val count = StringBuilder()
            count.append(
                root.resources.getQuantityString(
                    R.plurals.text_items,
                    itemsCount, itemsCount
                )
            )
            if (mmjItemsCount > 0) {
                count.append(root.resources.getString(R.string.format_mmj_item_count, mmjItemsCount))
                tvItemsCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mmj_icon_metrc, 0, 0, 0)
            } else {
                // The icon is cleared explicitly because a recycled row may still carry it from an
                // earlier order.
                tvItemsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            tvItemsCount.text = count.toString()
        }

        private fun RowCompletedOrderCardBinding.bindStatus(order: Order) {
            // The status view appears only when runId is non-zero, and init runs only for a shown
            // view.
            vStatus.visibility = if (order.runId != 0) View.VISIBLE else View.GONE
            if (vStatus.isVisible) vStatus.init(order)
        }

        private fun RowCompletedOrderCardBinding.bindBackground(order: Order) {
            clContent.setBackgroundResource(
                when {
                    // Missing coordinates win over the completed look, so a completed order
                    // without coordinates still gets the problem background.
                    order.withoutCoordinates() -> R.drawable.bg_problem_order
                    order.isCompleted -> R.drawable.bg_order_item_verified
                    else -> R.drawable.bg_order_item_rounded
                }
            )
        }

        private fun RowCompletedOrderCardBinding.bindColors(order: Order) {
            // A delivered order gets a green number with grey_50 name and address. Any other order
            // gets a grey_50 number with grey_80 text.
            val numberColor = getColor(if (order.isDelivered) R.color.green_40 else R.color.grey_50)
            val textColor = getColor(if (order.isDelivered) R.color.grey_50 else R.color.grey_80)
            val itemsCountColor = getColor(R.color.grey_50)
            val timeColor = getColor(R.color.grey_80)

            tvNumber.setTextColor(numberColor)

            // Missing coordinates override the address color with red and an alert icon. The else
            // branch resets both so a recycled row loses them.
            if (order.withoutCoordinates()) {
                tvDeliveryAddress.setTextColor(getColor(R.color.red_30))
                tvDeliveryAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_alert,
                    0,
                    0,
                    0
                )
            } else {
                tvDeliveryAddress.setTextColor(textColor)
                tvDeliveryAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            tvPatientName.setTextColor(textColor)
            tvDeliveryTime.setTextColor(timeColor)
            tvDeliveryTimeAmPm.setTextColor(timeColor)
            tvTotalAmount.setTextColor(timeColor)
            tvItemsCount.setTextColor(itemsCountColor)
        }

        fun bind(
            order: Order,
            historyEvents: List<RunHistoryItem>,
            callback: OrderCardAction
        ) = with(binding) {
            fillTexts(order, historyEvents, callback)
            bindColors(order)
            bindBackground(order)
            swipeLayout.setSwipeEnabled(false)
        }
    }


    override fun getViewHolder(v: View): ViewHolder =
        ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        // The base binding runs first, then this card's content is written over the row.
        super.bindView(holder, payloads)
        holder.bind(order, historyEvents, callback)
    }
}
