/*
 * Wraps one OrderItem as a FastAdapter row, and its ViewHolder fills the row_order_item layout on
 * every bind. The holder builds the name text with an optional brand prefix, an MMJ icon span and
 * a type postfix, then sets tax-exempt visibility, quantity and price. It also rebuilds a
 * collapsible details container with an optional discount row, then product-type and uid rows.
 * Tapping the details link flips the container's visibility, rotates an arrow by 180 degrees and
 * logs whether the details were expanded or collapsed. The text and the logged state come from the
 * arrow's rotation, not from the container's visibility.
 */
package dorsavo.driver.ui.order.adapter

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import dorsavo.analytics.TrackEvent
import dorsavo.analytics.trackers.CompositeTracker
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.databinding.RowOrderItemBinding
import dorsavo.driver.ext.getNamePostfix
import dorsavo.driver.ext.resources

class OrderItemView(val item: OrderItem, val onClick: () -> Unit) :
    AbstractItem<OrderItemView.ViewHolder>() {

    /**
     * FastAdapter uses this identifier to match items across updates, so it comes from the
     * external order-item id turned into a Long.
     */
    override var identifier = item.externalOrderItemId.toLong()
    override val layoutRes = R.layout.row_order_item
    override val type = 1

    override fun getViewHolder(view: View) = ViewHolder(view)

    @SuppressLint("MissingSuperCall")
    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(item, onClick)
    }

    class ViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {

        private val binding = RowOrderItemBinding.bind(view)
        /**
         * Each ViewHolder creates its own tracker and uses it only for the details-toggle event.
         */
        private val tracker = CompositeTracker()

        fun bind(item: OrderItem, onClick: () -> Unit) = with(binding) {
            val textBuilder = SpannableStringBuilder()
            // The brand is added only when the item is branded and has a non-empty brand name. For
            // example, brand "Brand" and name "Oil" give "Brand - Oil".
            val name = if (item.isBranded && item.brandName.isNotEmpty()) {
                "${item.brandName} - ${item.name}"
            } else {
                item.name
            }
            if (item.isMmj) {
                val icon = when {
                    item.product.isMetrc -> R.drawable.ic_mmj_icon_metrc
                    item.product.isUnderPackageControl -> R.drawable.ic_mmj_icon_pcq
                    else -> R.drawable.ic_mmj_icon_non_metrc
                }
                // The leading "*" is replaced by the MMJ icon
                textBuilder.append("* $name")
                // The span covers index 0 to 1, which is only the "*" character, so the drawable
                // draws in its place and the text after the space stays plain.
                textBuilder.setSpan(
                    ImageSpan(itemView.context, icon, DynamicDrawableSpan.ALIGN_BASELINE),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                textBuilder.append(name)
            }
            // The postfix is wrapped by the order_item_type_postfix format string and is appended
            // after any icon and brand text.
            val namePostfix = item.getNamePostfix(resources)
            if (namePostfix.isNotEmpty()) {
                textBuilder.append(resources.getString(R.string.order_item_type_postfix, namePostfix))
            }
            tvTaxExempt.isVisible = item.isTaxExempt
            tvItem.setText(textBuilder, TextView.BufferType.SPANNABLE)
            tvItem.setOnClickListener { onClick() }
            // count chooses the plural form and also fills the number into the text.
            tvQty.text = resources.getQuantityString(R.plurals.pcs, item.count, item.count)
            tvPrice.text = item.amount.toCurrency()

            // The listener is set again on every bind and always acts on this holder's binding.
            llShowDetails.setOnClickListener { toggleDetails(binding) }
            bindDetails(item)
        }

        private fun bindDetails(item: OrderItem) = with(binding) {
            // A holder is reused for other items, so earlier detail views are cleared first.
            // Without this they would pile up.
            llDetailsContainer.removeAllViews()

            createDiscountView(item)?.let { view -> llDetailsContainer.addView(view) }
            createDetailViews(item).onEach { view -> llDetailsContainer.addView(view) }
            // The expand link is shown only when a discount or at least one detail row was added.
            llShowDetails.isVisible = llDetailsContainer.childCount > 0
        }

        private fun createDetailViews(item: OrderItem): List<OrderItemDetailsView> {
            // run makes the context the receiver, so this@run passes it to each detail view. The
            // type row comes from item.product, while uid is read from the item itself.
            return view.context.run {
                mutableListOf<OrderItemDetailsView>().apply {
                    with(item.product) {
                        if (typeName.isNotBlank()) {
                            add(
                                OrderItemDetailsView(
                                    context = this@run,
                                    type = R.string.order_row_product_type,
                                    description = typeName
                                )
                            )
                        }
                    }

                    if (item.uid.isNotBlank()) {
                        add(
                            OrderItemDetailsView(
                                context = this@run,
                                type = R.string.order_row_product_uid,
                                description = item.uid
                            )
                        )
                    }
                }
            }
        }

        /**
         * Any amount that is not zero, including a negative one, creates a discount row. An amount
         * of exactly 0F gives null, and no row is added.
         */
        private fun createDiscountView(orderItem: OrderItem) = if (orderItem.discountAmount != 0F) {
            OrderItemDiscountView(
                context = view.context,
                discountName = orderItem.discountName,
                discountValue = orderItem.discountAmount
            )
        } else {
            null
        }

        private fun toggleDetails(binding: RowOrderItemBinding) = with(binding) {
            // The state is read from the arrow. With a starting rotationX of 0, a finished expand
            // leaves it at exactly 180, and a collapse brings it back by -180.
            val alreadyToggled = ivRotation.rotationX == 180f
            llDetailsContainer.isVisible = !llDetailsContainer.isVisible
            if (alreadyToggled) {
                tvDetails.text = tvDetails.resources.getString(R.string.order_details_more_details)
            } else {
                tvDetails.text = tvDetails.resources.getString(R.string.order_details_less_details)
            }
            ivRotation.animate()
                .rotationXBy(if (alreadyToggled) -180f else 180f)
                .setDuration(150)
                .start()
            trackToggle(alreadyToggled)
        }

        /**
         * true is logged as "collapse" and false as "expand", and the value goes under the "state"
         * key of the event.
         */
        private fun trackToggle(needCollapseAnimation: Boolean) {
            val toggle = if (needCollapseAnimation) "collapse" else "expand"
            tracker.trackEvent(TrackEvent("Order_profile_item_details_link_pressed", mapOf("state" to toggle)))
        }
    }
}
