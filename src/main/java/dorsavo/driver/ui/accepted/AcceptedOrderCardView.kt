/*
 * Shows one accepted order as a swipeable card in a FastAdapter list. The item keeps the order and
 * an OrderCardFulfillAction, and each bind passes both to the ViewHolder. The holder fills the
 * text fields, then the warning style, then the background, then the swipe setup. The same action
 * object opens details on a tap, supplies the swipe listener and gives the current location used
 * for the distance fallback. Views are recycled, so every branch that sets an icon, color or text
 * also has a branch that resets it.
 */
package dorsavo.driver.ui.accepted

import android.view.View

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.mikepenz.fastadapter.items.AbstractItem

import dorsavo.driver.R
import dorsavo.driver.core.ext.convertDate
import dorsavo.driver.core.ext.toMileFormatted
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.RowAcceptedOrderCardBinding
import dorsavo.driver.ext.cardIdentifier
import dorsavo.driver.ext.getPatientName
import dorsavo.driver.ext.withoutCoordinates

import java.util.Locale

class AcceptedOrderCardView(
    val order: Order,
    private val action: OrderCardFulfillAction
) : AbstractItem<AcceptedOrderCardView.ViewHolder>() {

    /**
     * Every card returns the same view type, so all cards share one layout and one holder pool.
     */
    override val type: Int = 0

    /**
     * FastAdapter uses this identifier to match items across list updates, so two orders with
     * equal cardIdentifier values would be treated as the same card.
     */
    override var identifier: Long = order.cardIdentifier

    override val layoutRes: Int
        get() = R.layout.row_accepted_order_card

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // The order and action are passed on each bind rather than stored in the holder, because a
        // recycled holder may show a different order next time.
        with(holder) { bind(order, action) }
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: RowAcceptedOrderCardBinding = RowAcceptedOrderCardBinding.bind(view)

        fun bind(
            order: Order,
            action: OrderCardFulfillAction,
        ) {
            bindContent(order, action)
            bindAddressStyle(order)
            bindBackground(order)
            bindSwipe(order, action)
        }

        private fun bindSwipe(
            order: Order,
            action: OrderCardFulfillAction,
        ) {
            // A new provider is built on every bind so that the swipe listener is tied to this
            // order.
            val provider = AcceptedOrdersSwipeConfigProvider(action)
            val isFulfilled = order.fulfillStatus == "fulfilled"

            with(binding.swipeLayout) {
                setSwipeEnabled(true)
                swipeListener = provider.getSwipeListener(order)
                // Swiping stays on for every card, but once the order's fulfillStatus is
                // "fulfilled" only the left swipe is turned off.
                setLeftSwipeEnabled(!isFulfilled)
            }
        }

        // When the order has no coordinates, the address turns red and gets an alert icon.
        // Otherwise both go back to grey with no icon, so a recycled card does not keep the
        // warning.
        private fun bindAddressStyle(order: Order) {
            with(binding.tvDeliveryAddress) {
                if (order.withoutCoordinates()) {
                    setTextColor(binding.getColor(R.color.red_30))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_alert, 0, 0, 0)
                } else {
                    setTextColor(binding.getColor(R.color.grey_80))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }

        private fun bindBackground(order: Order) {
            binding.clContent.setBackgroundResource(
                if (order.withoutCoordinates()) {
                    R.drawable.bg_problem_order
                } else {
                    R.drawable.bg_order_item_rounded
                }
            )
        }

        private fun bindContent(
            order: Order,
            callback: OrderCardFulfillAction,
        ) {
            with(binding) {
                clContent.setOnClickListener { callback.openDetails(order) }
                tvDeliveryAddress.text = order.deliveryAddress
                tvPatientName.text = order.patient.getPatientName()
                tvTotalAmount.text = order.totalAmount.toCurrency()
                val mmjItemsCount = order.mmjItemsCount

                // A fulfilled order shows a green fulfillment icon next to its number and any
                // other status shows a grey one.
                with(tvNumber) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (order.fulfillStatus == "fulfilled") R.drawable.ic_fulfillment_green else R.drawable.ic_fulfillment_gray,
                        0,
                        0,
                        0
                    )
                    text = order.number
                }

                bindDeliveryTime(binding, order)
                bindItemsCount(binding, order.itemsCount, mmjItemsCount)
                bindDistance(binding, order, callback)
            }
        }

        private fun bindDeliveryTime(binding: RowAcceptedOrderCardBinding, order: Order) {
            // Orders outside a run use their own delivery time, run orders use the waypoint's planned arrival
            val deliveryTime =
                if (order.runId == 0) order.deliveryDatetime else order.waypoint?.plannedArrivalTime
            setDeliveryTime(binding, deliveryTime)
        }

        private fun bindDistance(
            binding: RowAcceptedOrderCardBinding,
            order: Order,
            action: OrderCardFulfillAction
        ) {
            // The planned waypoint distance is used first. If it is missing, the straight-line
            // distance from the driver's current location is used. If neither is available, the
            // text is empty and the view is hidden.
            val deliveryDistance = order.waypoint?.distance
            val distance =
                deliveryDistance?.toMileFormatted() ?: action.currentLocation?.let {
                    computeDistance(it, LatLng(order.deliveryLatitude, order.deliveryLongitude))
                } ?: ""

            binding.tvDistance.text = distance
            binding.tvDistance.visibility =
                if (distance.isNotBlank()) View.VISIBLE else View.GONE
        }

        private fun bindItemsCount(
            binding: RowAcceptedOrderCardBinding,
            itemCount: Int,
            mmjItemsCount: Int,
        ) {
            // The plural resource picks its wording from itemCount, for example singular for 1 and
            // plural for 3.
            val builder = StringBuilder()
            builder.append(
                binding.root.resources.getQuantityString(
                    R.plurals.text_items,
                    itemCount,
                    itemCount
                )
            )
            // The MMJ suffix and icon are added only when the count is positive; a zero count
            // clears the icon.
            if (mmjItemsCount > 0) {
                builder.append(
                    binding.root.resources.getString(R.string.format_mmj_item_count, mmjItemsCount)
                )
                binding.tvItemsCount.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_mmj_icon_metrc,
                    0,
                    0,
                    0
                )
            } else {
                binding.tvItemsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            binding.tvItemsCount.text = builder.toString()
        }

        private fun setDeliveryTime(binding: RowAcceptedOrderCardBinding, time: String?) {
            // A null or blank time shows the ASAP text and clears the AM/PM field, so no old
            // suffix is left on a recycled card.
            if (time.isNullOrBlank()) {
                binding.tvDeliveryTime.text =
                    binding.root.resources.getString(R.string.date_time_asap)
                binding.tvDeliveryTimeAmPm.text = ""
            } else {
                val dateFormat = "hh:mm a"
                // The time is reformatted to "hh:mm a", so "09:05 PM" splits into "9:05" and "pm"
                // for the two text views.
                val formatted = time.convertDate(to = dateFormat).split(" ")
                if (formatted.isNotEmpty()) {
                    binding.tvDeliveryTime.text = formatted[0].trimStart('0')
                    binding.tvDeliveryTimeAmPm.text = formatted[1].lowercase(Locale.US)
                }
            }
        }

        // SphericalUtil returns the great-circle distance in meters, which toMileFormatted turns
        // into the displayed string.
        private fun computeDistance(point1: LatLng, point2: LatLng): String =
            SphericalUtil.computeDistanceBetween(point1, point2).toMileFormatted()

        // Resolves the color against the current theme through the binding root's resources.
        fun ViewBinding.getColor(@ColorRes resId: Int): Int =
            root.resources.getColor(resId, root.context.theme)
    }
}
