/*
 * Renders one Order as a swipeable card in a RecyclerView list driven by FastAdapter. The item
 * holds the order, an on-demand-office flag and an accept-action callback, and passes all three to
 * its ViewHolder on every bind. The holder first builds a swipe config provider from the callback,
 * then fills the text, colors, background and swipe listener in that order. The callback opens
 * details on tap, supplies the current location when a distance has to be computed, and backs the
 * swipe listener. Delivery time, status visibility and background all depend on whether the order
 * has a nonzero runId.
 */
package dorsavo.driver.ui.pending.ondemand.list

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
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
import dorsavo.driver.databinding.RowOndemandOrderCardBinding
import dorsavo.driver.ext.cardIdentifier
import dorsavo.driver.ext.getPatientName
import dorsavo.driver.ext.isDelivered
import dorsavo.driver.ext.isInTransit
import dorsavo.driver.ext.isPending
import dorsavo.driver.ext.isVerified
import dorsavo.driver.ext.withoutCoordinates

import java.util.Locale

class OnDemandOrderCardView(
    val order: Order,
    val isOnDemandOffice: Boolean,
    private val callback: OrderCardAcceptAction
) : AbstractItem<OnDemandOrderCardView.ViewHolder>() {

    /**
     * Returned as the item's type. It defaults to 0, so items share one view type unless a caller
     * sets it.
     */
    var viewType: Int = 0

    override val layoutRes: Int = R.layout.row_ondemand_order_card

    /**
     * FastAdapter uses this id to tell items apart, so two orders with the same cardIdentifier
     * would be treated as the same card.
     */
    override var identifier: Long = order.cardIdentifier

    override val type: Int get() = viewType

    @SuppressLint("MissingSuperCall")
    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        // The base item applies its own holder state before the card content is bound.
        super.bindView(holder, payloads)
        holder.bind(order, isOnDemandOffice, callback)
    }

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding: RowOndemandOrderCardBinding = RowOndemandOrderCardBinding.bind(view)

        // Holders are recycled, so this is reassigned on every bind and always wraps the current
        // item's callback; bindSwipe reads it and must not run before it is set.
        private lateinit var configProvider: OnDemandSwipeConfigProvider

        fun bind(order: Order, isOnDemandOffice: Boolean, callback: OrderCardAcceptAction) {

            // Must run before bindSwipe, which asks this provider for the swipe listener.
            configProvider = createConfigProvider(callback)

            bindContent(order, isOnDemandOffice, callback)
            bindColors(order)
            bindBackground(order)
            bindSwipe(order)
        }

        private fun createConfigProvider(acceptAction: OrderCardAcceptAction): OnDemandSwipeConfigProvider {
            return OnDemandSwipeConfigProvider(binding, acceptAction)
        }

        private fun bindContent(
            order: Order,
            onDemandOffice: Boolean,
            callback: OrderCardAcceptAction,
        ) {
            binding.clContent.setOnClickListener { callback.openDetails(order) }

            binding.tvDeliveryAddress.text = order.deliveryAddress
            binding.tvPatientName.text = order.patient.getPatientName()
            binding.tvTotalAmount.text = order.totalAmount.toCurrency()

            val mmjItemsCount = order.mmjItemsCount
            val fulfillStatus = order.fulfillStatus
            binding.tvNumber.apply {
                // The fulfillment icon is shown only for on-demand offices on pending or in-transit orders
                val iconRes = if (!onDemandOffice || !(order.isPending || order.isInTransit))
                    // Resource 0 clears any icon left over from an order this recycled view showed
                    // earlier. For example, an office card with a pending order whose status is
                    // not "fulfilled" gets the gray icon.
                    0
                else if (fulfillStatus == "fulfilled")
                    R.drawable.ic_fulfillment_green
                else
                    R.drawable.ic_fulfillment_gray
                setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                text = order.number
            }

            bindStatus(binding, order, callback)
            bindDeliveryTime(binding, order)
            bindItemsCount(binding, order.itemsCount, mmjItemsCount)
            bindDistance(binding, order, callback)
        }

        // A null or blank time shows the ASAP string and empties the AM/PM field.
        private fun showDeliveryTime(binding: RowOndemandOrderCardBinding, dateTime: String?) {
            if (dateTime == null || dateTime.isBlank()) {
                binding.tvDeliveryTime.text = binding.root.resources.getString(R.string.date_time_asap)
                binding.tvDeliveryTimeAmPm.text = ""
                return
            }

            // The pattern gives hour, minutes and marker separated by a space. For example, "09:05
            // PM" becomes "9:05" after stripping the leading zero, and the marker becomes "pm".
            val formattedDateTime = dateTime.convertDate(to = "hh:mm a").split(" ")
            if (formattedDateTime.isNotEmpty()) {
                binding.tvDeliveryTime.text = formattedDateTime[0].trimStart('0')
                binding.tvDeliveryTimeAmPm.text = formattedDateTime[1].lowercase(Locale.US)
            }
        }

        private fun bindDeliveryTime(binding: RowOndemandOrderCardBinding, order: Order) {
            // An order on a run (runId != 0) shows the waypoint's planned arrival. If there is no
            // waypoint the value is null, and the card shows ASAP.
            val dateTime = if (order.runId != 0) order.waypoint?.plannedArrivalTime else order.deliveryDatetime
            showDeliveryTime(binding, dateTime)
        }

        private fun bindDistance(binding: RowOndemandOrderCardBinding, order: Order, acceptAction: OrderCardAcceptAction) {
            // Tries the waypoint's own distance first. Otherwise it uses the straight-line
            // distance from the callback's current location to the delivery point. If neither is
            // available the text is empty.
            binding.tvDistance.text = order.waypoint?.distance?.toMileFormatted() ?:
            acceptAction.currentLocation?.let { formatDistance(it, LatLng(order.deliveryLatitude, order.deliveryLongitude)) } ?: ""

            // Hides the field when no distance could be produced, so no blank gap is left.
            binding.tvDistance.isVisible = binding.tvDistance.text.isNotBlank()
        }

        // Uses the plural form of the item count, then appends the MMJ count. For example, 3 items
        // with 1 MMJ item gives the plural text followed by the formatted MMJ count, plus the MMJ
        // icon.
        private fun bindItemsCount(binding: RowOndemandOrderCardBinding, itemsCount: Int, mmjItemsCount: Int) {
            val itemsTxt = StringBuilder()
            itemsTxt.append(
                binding.root.resources.getQuantityString(R.plurals.text_items, itemsCount, itemsCount)
            )

            if (mmjItemsCount > 0) {
                val mmjItemsTxt = binding.root.resources.getString(R.string.format_mmj_item_count, mmjItemsCount)
                itemsTxt.append(mmjItemsTxt)
                binding.tvItemsCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mmj_icon_metrc, 0, 0, 0)
            } else {
                // Clears the MMJ icon that a recycled view may still show.
                binding.tvItemsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            binding.tvItemsCount.text = itemsTxt.toString()
        }

        private fun bindStatus(binding: RowOndemandOrderCardBinding, order: Order, acceptAction: OrderCardAcceptAction) {
            with(binding.vStatus) {
                // The status view appears only for orders on a run, and init is called only in
                // that case.
                isVisible = order.runId != 0
                if( isVisible )
                    init(order)
            }
        }

        private fun bindSwipe(order: Order) {
            binding.swipeLayout.let {
                it.isSwipeEnabled = true
                // The adapter position at bind time is passed into the listener built by the
                // provider.
                it.setSwipeListener(configProvider.getListener(order, adapterPosition))
                it.isLeftSwipeEnabled = true
                it.isRightSwipeEnabled = true
            }
        }

        private fun bindBackground(order: Order) {
            val isVerified = order.isVerified

            val background = when {
                // A missing-coordinates order gets the problem background, even if it is delivered
                // or verified.
                order.withoutCoordinates() -> R.drawable.bg_problem_order
                // For example, a verified order with runId 0 gets the verified background, but a
                // verified order on a run does not.
                order.isDelivered || (isVerified && order.runId == 0) -> R.drawable.bg_order_item_verified
                else -> R.drawable.bg_order_item_rounded
            }

            binding.clContent.setBackgroundResource(background)
        }

        private fun bindColors(order: Order) {
            // Delivered orders get a green number and grey_50 text; all others get a grey_50
            // number and grey_80 text.
            val primaryColorRes = if (order.isDelivered) R.color.green_40 else R.color.grey_50
            val secondaryColorRes = if (order.isDelivered) R.color.grey_50 else R.color.grey_80

            val tintColor = binding.getColor(primaryColorRes)
            val textColor = binding.getColor(secondaryColorRes)
            val contentSecondaryColor = binding.getColor(R.color.grey_50)
            val contentAdditionalColor = binding.getColor(R.color.grey_80)

            binding.tvNumber.setTextColor(tintColor)

            // The alert icon is shown only for orders without coordinates.
            if (order.withoutCoordinates()) {
                // The red color replaces the normal text color to go with the alert icon.
                binding.tvDeliveryAddress.setTextColor(binding.getColor(R.color.red_30))
                binding.tvDeliveryAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_alert, 0, 0, 0)
            } else {
                binding.tvDeliveryAddress.setTextColor(textColor)
                binding.tvDeliveryAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            binding.tvPatientName.setTextColor(textColor)
            binding.tvDeliveryTime.setTextColor(contentAdditionalColor)
            binding.tvDeliveryTimeAmPm.setTextColor(contentAdditionalColor)
            binding.tvTotalAmount.setTextColor(contentAdditionalColor)
            binding.tvItemsCount.setTextColor(contentSecondaryColor)
            binding.tvDistance.setTextColor(contentSecondaryColor)

            // Tints the distance icon to match the distance text.
            TextViewCompat.setCompoundDrawableTintList(binding.tvDistance, ColorStateList.valueOf(contentSecondaryColor))
        }

        private fun formatDistance(start: LatLng, end: LatLng): String {
            // computeDistanceBetween gives the great-circle distance in meters, which is passed to
            // toMileFormatted.
            return SphericalUtil
                .computeDistanceBetween(start, end)
                .toMileFormatted()
        }

        // Resolves the color through the binding's root view and its context theme.
        @ColorInt
        fun ViewBinding.getColor(@ColorRes resId: Int): Int =
            root.resources.getColor(resId, root.context.theme)
    }
}
