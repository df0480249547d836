/*
 * Renders an order as a card in the run list and routes card taps to an OrderCardAction.
 * FastAdapter calls bindView, which hands the order to ViewHolder.bind. That call fills text and
 * icons first, then colors, then the background, and keeps swipe disabled. Delivery time comes
 * from the order itself or from its waypoint, depending on whether the order is on a run. Distance
 * comes from the waypoint or, when there is none, from the callback's current location.
 */
package dorsavo.driver.ui.run.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.widget.TextViewCompat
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
import dorsavo.driver.databinding.RowRunOrderCardBinding
import dorsavo.driver.ext.cardIdentifier
import dorsavo.driver.ext.isDelivered
import dorsavo.driver.ext.isInTransit
import dorsavo.driver.ext.isPending
import dorsavo.driver.ext.isVerified
import dorsavo.driver.ext.getPatientName
import dorsavo.driver.ext.withoutCoordinates
import dorsavo.driver.ui.pending.OrderCardAction
import java.util.Locale

class RunOrderCardView(
    val order: Order,
    val isOnDemandOffice: Boolean,
    private val callback: OrderCardAction
) : AbstractItem<RunOrderCardView.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = RowRunOrderCardBinding.bind(view)

        fun bindOrder(
            order: Order,
            isOnDemandOffice: Boolean,
            callback: OrderCardAction
        ) = binding.run {
            // Tapping the card body delegates to the callback to open this order's details.
            clContent.setOnClickListener { onContentClick(callback, order, it) }
            tvDeliveryAddress.text = order.deliveryAddress
            tvPatientName.text = order.patient.getPatientName()
            tvTotalAmount.text = order.totalAmount.toCurrency()
            val totalItemCount = order.itemsCount
            val mmjItemCount = order.mmjItemsCount
            // Only the exact status string fulfilled gets the green icon, and any other value gets
            // the gray one.
            val fulfillmentIcon =
                if (order.fulfillStatus == "fulfilled") R.drawable.ic_fulfillment_green
                else R.drawable.ic_fulfillment_gray

            // The icon appears only for on-demand offices on pending or in-transit orders, and
            // passing 0 clears the start drawable so a reused holder drops an earlier icon.
            tvNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (isOnDemandOffice && (order.isPending || order.isInTransit))
                    fulfillmentIcon else 0, 0, 0, 0
            )

            tvNumber.text = order.number

            bindStatus(this, order)
            bindDeliveryDatetime(this, order)
            bindItemsCount(this, totalItemCount, mmjItemCount)
            bindDistance(this, order, callback)
        }

        private fun onContentClick(callback: OrderCardAction, order: Order, view: View) {
            callback.openDetails(order)
        }

        fun bindDeliveryTime(
            binding: RowRunOrderCardBinding,
            dateTime: String?
        ) = binding.run {
            // A null or blank time shows the ASAP text and clears the AM/PM part.
            if (dateTime.isNullOrBlank()) {
                tvDeliveryTime.text = root.resources.getString(R.string.date_time_asap)
                tvDeliveryTimeAmPm.text = ""
            } else {
                // The time is reformatted as hh:mm a and split on the space, so 09:05 PM shows as
                // 9:05 with the leading zero trimmed and pm lowercased.
                val dateTimeList = dateTime.convertDate(to = "hh:mm a").split(" ")
                if (dateTimeList.isNotEmpty()) {
                    tvDeliveryTime.text = dateTimeList[0].trimStart('0')
                    tvDeliveryTimeAmPm.text = dateTimeList[1].lowercase(Locale.US)
                }
            }
        }

        fun bindDeliveryDatetime(binding: RowRunOrderCardBinding, item: Order) {
            // A runId of 0 marks an order that is not on a run, and such an order uses its own
            // delivery time. Otherwise the waypoint's planned arrival is used, and a missing
            // waypoint passes null, which shows ASAP.
            val deliveryDatetime = if (item.runId == 0) item.deliveryDatetime else item.waypoint?.plannedArrivalTime
            bindDeliveryTime(binding, deliveryDatetime)
        }

        fun bindDistance(binding: RowRunOrderCardBinding, order: Order, callback: OrderCardAction) = binding.run {
            // A waypoint distance takes priority. Without a waypoint, the straight-line distance
            // from the current location is used, and with no location the text stays empty and the
            // view is hidden below.
            val distance = if (order.waypoint != null) {
                order.waypoint!!.distance.toMileFormatted()
            } else {
                val currentLocation = callback.currentLocation
                if (currentLocation != null) {
                    formatDistance(currentLocation, LatLng(order.deliveryLatitude, order.deliveryLongitude))
                } else ""
            }
            tvDistance.text = distance
            tvDistance.visibility = if (tvDistance.text.isBlank()) View.GONE else View.VISIBLE
        }

        fun bindItemsCount(
            binding: RowRunOrderCardBinding,
            totalItemCount: Int,
            mmjItemCount: Int
        ) = binding.run {
            // With 5 items of which 2 are MMJ, the plural items text is followed by the MMJ count
            // text and the MMJ icon is set. With no MMJ items the icon is cleared so a reused
            // holder drops it.
            val itemCountText = StringBuilder()
            itemCountText.append(root.resources.getQuantityString(R.plurals.text_items, totalItemCount, totalItemCount))
            if (mmjItemCount > 0) {
                itemCountText.append(root.resources.getString(R.string.format_mmj_item_count, mmjItemCount))
                tvItemsCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mmj_icon_metrc, 0, 0, 0)
            } else {
                tvItemsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            tvItemsCount.text = itemCountText.toString()
        }

        fun bindStatus(binding: RowRunOrderCardBinding, order: Order) = binding.run {
            // The status view is shown and initialized only for orders on a run.
            val isOnRun = order.runId != 0
            vStatus.visibility = if (isOnRun) View.VISIBLE else View.GONE
            if (vStatus.visibility == View.VISIBLE) {
                vStatus.init(order)
            }
        }

        fun bindBackground(order: Order) = binding.run {
            val isVerified = order.isVerified
            val isDelivered = order.isDelivered
            // Branch order matters here: missing coordinates take precedence over delivered state,
            // and a verified order gets the verified background only while it is not on a run.
            val background = when {
                order.withoutCoordinates() -> R.drawable.bg_problem_order
                isDelivered || (isVerified && order.runId == 0) -> R.drawable.bg_order_item_verified
                else -> R.drawable.bg_order_item_rounded
            }
            clContent.setBackgroundResource(background)
        }

        fun bindColors(order: Order) = binding.run {
            val isDelivered = order.isDelivered
            // Delivered orders get a green number and dimmed grey text, while other orders keep a
            // grey number and darker text.
            val deliveryNumberColor = binding.getColor(if (isDelivered) R.color.green_40 else R.color.grey_50)
            val defaultTextColor = binding.getColor(if (isDelivered) R.color.grey_50 else R.color.grey_80)
            val defaultSecondaryTextColor = binding.getColor(R.color.grey_50)
            val primaryTextColor = binding.getColor(R.color.grey_80)

            tvNumber.setTextColor(deliveryNumberColor)
            // Orders without coordinates show the address in red with an alert icon, matching the
            // problem background set in bindBackground.
            if (order.withoutCoordinates()) {
                tvDeliveryAddress.setTextColor(binding.getColor(R.color.red_30))
                tvDeliveryAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_alert, 0, 0, 0)
            } else {
                tvDeliveryAddress.setTextColor(defaultTextColor)
                tvDeliveryAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            tvPatientName.setTextColor(defaultTextColor)
            tvDeliveryTime.setTextColor(primaryTextColor)
            tvDeliveryTimeAmPm.setTextColor(primaryTextColor)
            tvTotalAmount.setTextColor(primaryTextColor)
            tvItemsCount.setTextColor(defaultSecondaryTextColor)
            tvDistance.setTextColor(defaultSecondaryTextColor)
            TextViewCompat.setCompoundDrawableTintList(tvDistance, ColorStateList.valueOf(defaultSecondaryTextColor))
        }

        fun bind(
            order: Order,
            isOnDemandOffice: Boolean,
            callback: OrderCardAction
        ) {
            // Colors and background are reapplied after bindOrder, so each bind resets what a
            // previous order left on this holder.
            bindOrder(order, isOnDemandOffice, callback)
            bindColors(order)
            bindBackground(order)
            binding.swipeLayout.setSwipeEnabled(false)
        }

        /**
         * SphericalUtil returns the great-circle distance in meters, and toMileFormatted turns it
         * into display text.
         */
        fun formatDistance(point1: LatLng, point2: LatLng): String =
            SphericalUtil.computeDistanceBetween(point1, point2).toMileFormatted()

        /**
         * Resolves the color against the theme of the row's context.
         */
        fun ViewBinding.getColor(@ColorRes resId: Int): Int =
            root.resources.getColor(resId, root.context.theme)
    }

    override var type: Int = 0
        private set

    /**
     * The identifier comes from the order, so FastAdapter can match a card to the same order
     * across list updates.
     */
    override var identifier: Long = order.cardIdentifier

    override val layoutRes: Int = R.layout.row_run_order_card

    @SuppressLint("MissingSuperCall")
    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        holder.bind(order, isOnDemandOffice, callback)
    }

    override fun getViewHolder(v: View) = ViewHolder(v)
}
