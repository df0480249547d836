/*
 * Draws one order card in the hub pending list through FastAdapter. Each bind passes the order,
 * the swipe flag and the callback to the ViewHolder. The ViewHolder rebuilds its swipe config
 * provider, fills the texts, and sets colors and background from delivery, verification and
 * coordinate state. It then sets up swiping. Taps on the card and the distance fallback both go
 * through the shared OrderCardAction callback.
 */
package dorsavo.driver.ui.pending.hub

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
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
import dorsavo.driver.databinding.RowHubOrderCardBinding
import dorsavo.driver.ext.cardIdentifier
import dorsavo.driver.ext.getPatientName
import dorsavo.driver.ext.isDelivered
import dorsavo.driver.ext.isVerified
import dorsavo.driver.ext.withoutCoordinates
import dorsavo.driver.ui.pending.OrderCardAction
import java.util.Locale

class HubOrderCardView(
    val order: Order,
    private val callback: OrderCardAction,
    private val isSwipeAvailable: Boolean = false,
) : AbstractItem<HubOrderCardView.ViewHolder>() {

    /**
     * Comes from the order's card identifier, which the adapter uses to match rows across list
     * updates.
     */
    override var identifier = order.cardIdentifier

    override val type = 0

    override val layoutRes = R.layout.row_hub_order_card

    @SuppressLint("MissingSuperCall")
    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(order, isSwipeAvailable, callback)
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowHubOrderCardBinding.bind(view)

        // Holds the swipe configuration for the order currently bound to this holder.
        private lateinit var configProvider: HubSwipeConfigProvider

        fun bind(
            order: Order,
            isSwipeAvailable: Boolean,
            callback: OrderCardAction,
        ) {
            // Assigned first because configureSwipe reads this lateinit provider; each bind builds
            // a fresh one tied to this binding and callback.
            configProvider = HubSwipeConfigProvider(binding, callback)
            bindOrderDetails(order, callback)
            updateColors(order)
            updateBackground(order)
            configureSwipe(order, isSwipeAvailable)
        }

        private fun configureSwipe(
            order: Order,
            isSwipeAvailable: Boolean,
        ) {
            with(binding.swipeLayout) {
                setSwipeEnabled(isSwipeAvailable)

                if (isSwipeAvailable) {
                    // The listener gets the adapter position at bind time, so it refers to where
                    // the row stood when it was bound.
                    setSwipeListener(
                        configProvider.getSwipeListener(order, adapterPosition)
                    )

                    // Only unverified orders can be swiped left; right swipes are always off.
                    setLeftSwipeEnabled(!order.isVerified)
                    setRightSwipeEnabled(false)
                }
            }
        }

        private fun updateBackground(order: Order) {
            val isVerified = order.isVerified
            val isNewOrder = order.runId == 0
            val isDelivered = order.isDelivered

            // Checks run in order: missing coordinates wins even for a delivered order, then
            // delivered or verified new orders get the verified background, and all others get the
            // plain rounded one.
            binding.clContent.setBackgroundResource(
                when {
                    order.withoutCoordinates() -> R.drawable.bg_problem_order
                    // A verified order counts as done while it is still a new order (runId 0),
                    // not yet in a run.
                    isDelivered || (isVerified && isNewOrder) ->
                        R.drawable.bg_order_item_verified
                    else -> R.drawable.bg_order_item_rounded
                }
            )
        }

        private fun updateColors(order: Order) {
            // Delivered orders show a green number and greyed main text; other orders keep a grey
            // number with darker main text.
            val hubOrderColor = binding.getColor(
                if (order.isDelivered)
                    R.color.green_40
                else R.color.grey_50
            )

            val contentPrimaryColor = binding.getColor(
                if (order.isDelivered)
                    R.color.grey_50
                else R.color.grey_80
            )

            val contentSecondaryColor = binding.getColor(R.color.grey_50)
            val contentAdditionalColor = binding.getColor(R.color.grey_80)

            binding.apply {

                tvNumber.setTextColor(hubOrderColor)

                // Orders without coordinates get red address text and an alert icon; the else
                // branch clears the icon so a recycled view does not keep it.
                if (order.withoutCoordinates()) {
                    tvDeliveryAddress.setTextColor(getColor(R.color.red_30))
                    tvDeliveryAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_alert, 0, 0, 0
                    )
                } else {
                    tvDeliveryAddress.setTextColor(contentPrimaryColor)
                    tvDeliveryAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }

                tvPatientName.setTextColor(contentPrimaryColor)

                tvDeliveryTime.setTextColor(contentAdditionalColor)
                tvDeliveryTimeAmPm.setTextColor(contentAdditionalColor)
                tvTotalAmount.setTextColor(contentAdditionalColor)
                tvItemsCount.setTextColor(contentSecondaryColor)
                tvDistance.setTextColor(contentSecondaryColor)

                // Tints the distance icon to match its text.
                TextViewCompat.setCompoundDrawableTintList(
                    tvDistance,
                    ColorStateList.valueOf(contentSecondaryColor)
                )
            }

        }


        private fun bindOrderDetails(order: Order, callback: OrderCardAction) {
            with(binding) {
                // Tapping the card content opens the order's details through the callback.
                clContent.setOnClickListener {
                    callback.openDetails(order)
                }

                tvDeliveryAddress.text = order.deliveryAddress
                tvPatientName.text = order.patient.getPatientName()
                tvTotalAmount.text = order.totalAmount.toCurrency()

                val mmjItemsCount = order.mmjItemsCount

                tvNumber.text = order.number

                bindDeliveryDateTime(order)

                bindItemsCount(order.itemsCount, mmjItemsCount)
                bindDistance(order, callback)
            }
        }

        // Resolves the color against the root view's theme, so themed color resources follow the
        // current theme.
        fun ViewBinding.getColor(@ColorRes resId: Int): Int {
            return root.resources.getColor(resId, root.context.theme)
        }

        private fun bindDeliveryTime(dateTime: String?) {
            // A null or blank time shows the ASAP text and clears the AM/PM label.
            if (dateTime.isNullOrBlank()) {
                binding.tvDeliveryTime.text =
                    binding.root.resources.getString(R.string.date_time_asap)

                binding.tvDeliveryTimeAmPm.text = ""
            } else {
                // Splits the formatted time at the space: for example, 09:30 PM gives 9:30 once
                // leading zeros are dropped, and pm in lowercase.
                val dateTimeWithAmPm = dateTime.convertDate(to = "hh:mm a")
                    .split(" ")

                if (dateTimeWithAmPm.isNotEmpty()) {
                    binding.tvDeliveryTime.text =
                        dateTimeWithAmPm[0].trimStart('0')
                    binding.tvDeliveryTimeAmPm.text =
                        dateTimeWithAmPm[1].lowercase(Locale.US)
                }
            }
        }

        private fun bindDeliveryDateTime(order: Order) {
            // Orders with runId 0 show their requested delivery time; orders in a run show the
            // waypoint's planned arrival, and a missing waypoint leads to ASAP.
            bindDeliveryTime(
                if (order.runId == 0)
                    order.deliveryDatetime
                else
                    order.waypoint?.plannedArrivalTime
            )
        }
        
        private fun bindItemsCount(itemsCount: Int, mmjItemsCount: Int) {
            val itemsCountStringBuilder = StringBuilder()

            // Starts with the plural form chosen for itemsCount, and the MMJ part may then be
            // appended.
            itemsCountStringBuilder.append(
                binding.root.resources.getQuantityString(
                    R.plurals.text_items, itemsCount, itemsCount
                )
            )

            // The MMJ count and icon are added only when positive; otherwise the icon is cleared.
            if (mmjItemsCount > 0) {
                itemsCountStringBuilder.append(
                    binding.root.resources.getString(
                        R.string.format_mmj_item_count, mmjItemsCount
                    )
                )
                binding.tvItemsCount.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_mmj_icon_metrc, 0, 0, 0
                )
            } else {
                binding.tvItemsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            binding.tvItemsCount.text = itemsCountStringBuilder.toString()

        }

        private fun bindDistance(
            order: Order,
            callback: OrderCardAction
        ) {
            // Prefers the waypoint's distance. Without it, the code measures the great-circle
            // distance in meters from the current location to the delivery point. With neither,
            // the text is empty.
            binding.tvDistance.text = order.waypoint
                ?.distance
                ?.toMileFormatted()
                ?: callback.currentLocation?.run {
                    formatDistance(
                        LatLng(order.deliveryLatitude, order.deliveryLongitude)
                    )
                } ?: ""
                                    
            // Hides the label when no distance could be produced.
            binding.tvDistance.isVisible = binding.tvDistance.text.isNotBlank()
        }

        private fun LatLng.formatDistance(
            dstLatLng: LatLng
        ): String {
            // SphericalUtil returns meters, which toMileFormatted turns into the displayed text.
            val distance = SphericalUtil.computeDistanceBetween(this, dstLatLng)
            return distance.toMileFormatted()
        }
    }
}
