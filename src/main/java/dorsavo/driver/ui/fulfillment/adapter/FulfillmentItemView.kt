/*
 * Shows one OrderItem as an expandable FastAdapter row with its fulfilled and expected quantity,
 * swipe actions and a nested list of its fulfilled packages. bindView first has the holder bind
 * the packages, pick an animation from the first payload, and set the quantity, swipe flags, name
 * and background. It then wires the package toggle, which flips isExpanded, tracks an event, turns
 * the arrow and shows or hides the nested list. The item's own inProgress and isExpanded fields
 * are read on each bind, so a rebound row shows the same state again.
 */
package dorsavo.driver.ui.fulfillment.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem
import dorsavo.analytics.TrackEvent
import dorsavo.analytics.trackers.CompositeTracker
import dorsavo.driver.R
import dorsavo.driver.core.utils.CurrencyProvider
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.databinding.RowFulfillmentBinding
import dorsavo.driver.ext.getColor
import dorsavo.driver.ext.getExpectedQty
import dorsavo.driver.ext.getNamePostfix
import dorsavo.driver.ext.getResources
import dorsavo.driver.ext.isFulfillmentCompleted
import dorsavo.driver.ui.global.view.SwipeLayout
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class FulfillmentItemView(
    val orderItem: OrderItem
) : AbstractExpandableItem<FulfillmentItemView.ViewHolder>() {
    /**
     * A new tracker is created for every item instance; in this file it only records the
     * packages-link toggle.
     */
    val eventTracker = CompositeTracker()
    override val type: Int = 1
    override val layoutRes: Int
        get() = R.layout.row_fulfillment
    override var identifier: Long = orderItem.externalOrderItemId.toLong()

    var onAnimationEnd: (() -> Unit)? = null
    /**
     * Read on each bind: true shows pbProgress and disables the right swipe.
     */
    var inProgress: Boolean = false

    private fun bindPackageQty(
        binding: RowFulfillmentBinding
    ) {
        with(binding) {
            // Set without animation so a rebound or reused row matches the current isExpanded
            // before any click.
            imPackageQtyArrow.rotation = getArrowRotation()
            updatePackageVisibility(this)

            // The toggle is hidden when there are no fulfilled items, or when the product is
            // neither Metrc nor under package control; a Metrc product with two packages shows it.
            llPackageQty.isVisible = !(orderItem.fulfilledItems.isEmpty() ||
                (!orderItem.product.isMetrc && !orderItem.product.isUnderPackageControl))
            llPackageQty.setOnClickListener {
                // The flag lives on the item, not the holder, so the next bind restores this
                // expansion through the arrow rotation and updatePackageVisibility.
                isExpanded = !isExpanded
                eventTracker.trackEvent(TrackEvent("Fulfillment_packages_link_pressed", mapOf(
                    "state" to if (isExpanded) "expand" else "collapse"
                )))
                // getArrowRotation is read after the toggle, so expanding animates the arrow from
                // 0 to 180 degrees over 150 ms.
                imPackageQtyArrow.animate()
                    .rotation(getArrowRotation())
                    .setDuration(150)
                    .start()
                // The list shows or hides at once, without waiting for the arrow animation.
                updatePackageVisibility(binding)
            }
        }
    }

    /**
     * The package list and its section divider are always shown or hidden together, following
     * isExpanded.
     */
    private fun updatePackageVisibility(binding: RowFulfillmentBinding) {
        binding.apply {
            rvPackages.isVisible = isExpanded
            vSectionDivider.isVisible = isExpanded
        }
    }

    // Arrow points up while the package list is expanded
    private fun getArrowRotation(): Float = if (isExpanded) 180f else 0f

    override fun attachToWindow(holder: ViewHolder) {
        super.attachToWindow(holder)
        holder.binding.swipeLayout.reset()
    }

    @SuppressLint("MissingSuperCall")
    override fun bindView(
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        // holder.bind runs first and installs the package adapter; bindPackageQty then sets the
        // toggle and the list visibility on the same binding.
        super.bindView(holder, payloads)
        holder.bind(orderItem, inProgress, payloads)
        bindPackageQty(holder.binding)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowFulfillmentBinding.bind(view)

        /**
         * Spins the whole row a full 360 degrees around the X axis over 350 ms, so it ends at its
         * starting orientation; the listener adds nothing beyond the super call.
         */
        private fun flipView(view: View) {
            val flip = ObjectAnimator.ofFloat(view, "rotationX", 0f, 360f)
            flip.interpolator = AccelerateDecelerateInterpolator()
            flip.duration = 350
            flip.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })


            flip.start()
        }

        /**
         * Shows the view, then moves it up 120 px while fading it from opaque to transparent over
         * 650 ms; at the end it is made invisible, and the callback runs only if the set was not
         * cancelled.
         */
        private fun animatePlusOne(view: View, onAnimationEnd: (() -> Unit)? = null) {
            val translationY: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, -120f)
            val alpha: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            view.isVisible = true

            val animatorSet = AnimatorSet()
            // Set when the animation is cancelled so the end callback is skipped
            var isCancelled = false

            if (animatorSet.isRunning) {
                animatorSet.cancel()
            }
            animatorSet.playTogether(translationY, alpha)
            animatorSet.interpolator = AccelerateInterpolator()
            animatorSet.duration = 650
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {
                    isCancelled = true
                }
            })
            // Animator calls onAnimationCancel before onAnimationEnd, so by the time this end
            // handler runs the first listener has already set isCancelled.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Hidden on both a normal end and a cancel, so the label does not stay visible
                    // either way.
                    view.isInvisible = true
                    if (!isCancelled) {
                        onAnimationEnd?.let { action ->
                            action()
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
            })

            animatorSet.start()
        }

        /**
         * The label uses the package count for the plural and as its argument, e.g. 3 packages
         * give the plural form for 3. A new adapter and layout manager replace the old ones on
         * every bind.
         */
        fun bindPackages(items: List<FulfillmentItem>) {
            with(binding.tvItemPackageQty) {
                text = binding.getResources().getQuantityString(R.plurals.fulfillment_item_pkg, items.size, items.size)
            }
            val adapter = FastItemAdapter<PackageSubItemView>().apply {
                setNewList(items.map { PackageSubItemView(it) })

            }

            with(binding.rvPackages) {
                layoutManager = LinearLayoutManager(context)
                // The divider decoration is added only once per RecyclerView, so a reused holder
                // keeps a single one.
                if (itemDecorationCount == 0) {
                    addItemDecoration(Decorator.Builder()
                        .underlay(DividerDrawer(context, Gap(R.color.divider_light)))
                        .build())
                }
                this.adapter = adapter
            }

        }

        /**
         * The leading asterisk is a placeholder: the ImageSpan covers index 0, so "* Name" renders
         * as the icon, a space and the name. The Metrc icon is used for Metrc products, the other
         * icon otherwise.
         */
        fun buildMetrcItemName(item: OrderItem, itemName: String): SpannableStringBuilder {
            val drawableId = if (item.product.isMetrc) R.drawable.ic_mmj_icon_metrc else R.drawable.ic_mmj_icon_pcq
            val itemMetrcString = "* $itemName"
            val builder = SpannableStringBuilder(itemMetrcString)
            val imageSpan = ImageSpan(binding.root.context, drawableId)
            builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            return builder
        }


        /**
         * Reaching the clamp while moving left clicks tvDeleteItem, and moving right clicks
         * tvAddItem, so a swipe runs whatever click handlers those views have. The layout is then
         * reset.
         */
        private fun createSwipeListener(binding: RowFulfillmentBinding): SwipeLayout.OnSwipeListener {
            return object : SwipeLayout.OnSwipeListener {
                override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
                override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
                    if (!moveToRight) {
                        with(binding.tvDeleteItem) {
                            performClick()
                        }

                    } else {
                        with(binding.tvAddItem) {
                            performClick()
                        }
                    }
                    swipeLayout.reset()
                }

                override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
                override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
            }
        }

        fun bind(
            orderItem: OrderItem,
            inProgress: Boolean,
            payloads: List<Any>
        ) {
            // Drives the left-swipe flag, the colour of the fulfilled count and the card
            // background.
            val isFulfilled = orderItem.isFulfillmentCompleted()
            bindPackages(orderItem.fulfilledItems)
            // Only the first payload is checked; with no payload or any other value, no animation
            // runs.
            when (payloads.firstOrNull()) {
                PLUS_ONE -> {
                    animatePlusOne(binding.ivPlus1)
                }
                FLIP -> {
                    flipView(view)
                }
            }
            with(binding) {
                val format = DecimalFormat(
                    "0.#",
                    DecimalFormatSymbols.getInstance(CurrencyProvider.locale)
                )
                // Fulfilled quantities are summed as floats and formatted with at most one
                // decimal: 1.5 plus 2 gives "3.5", and a sum of 3.0 gives "3".
                val qtyFulfilled = format.format(orderItem.fulfilledItems.fold(0f) { sum, item -> sum + item.quantity })
                val qtyExpected = format.format(orderItem.getExpectedQty())
                // E.g. "3.5/4": fulfilled on the left, expected on the right.
                val itemQty = "$qtyFulfilled/$qtyExpected"
                val spannable = SpannableString(itemQty)
                with(swipeLayout) {
                    // A fresh listener bound to this binding replaces any listener left from the
                    // holder's previous item.
                    setSwipeListener(createSwipeListener(binding))
                    // Once the item is fulfilled the left swipe is disabled; while in progress the
                    // right swipe is disabled.
                    isLeftSwipeEnabled = !isFulfilled
                    isRightSwipeEnabled = !inProgress
                }

                pbProgress.isVisible = inProgress

                // Colours only the fulfilled part, from 0 up to but not including the slash; in
                // "3/4" only "3" is coloured, grey when fulfilled and orange otherwise.
                spannable.setSpan(ForegroundColorSpan(getColor(
                    if (isFulfilled) R.color.grey_80 else R.color.orange_30
                )),
                    0,
                    spannable.indexOf("/"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvItemQty.text = spannable
                // The expected quantity is truncated by toInt for the plural choice, so 2.5
                // selects the form for 2.
                tvPieces.text =
                    getResources().getQuantityString(R.plurals.pieces_unit, orderItem.getExpectedQty().toInt())
                // The brand, a dash and the name postfix are added only when the item is branded
                // and has a non-empty brand name; otherwise the plain name is used.
                val itemName = if (orderItem.isBranded && orderItem.brandName.isNotEmpty()) {
                    orderItem.brandName + " - " + orderItem.name + " " +
                        orderItem.getNamePostfix(getResources())
                } else {
                    orderItem.name
                }
                // Uses the same product check as the package toggle, so items with package
                // tracking get the icon prefix.
                if (orderItem.product.isMetrc || orderItem.product.isUnderPackageControl) {
                    tvItemName.setText(buildMetrcItemName(orderItem, itemName), TextView.BufferType.SPANNABLE)
                } else {
                    tvItemName.text = itemName
                }

                llCardBackground.setBackgroundResource(
                    if (isFulfilled) R.drawable.bg_order_item_verified else
                        R.drawable.bg_order_item_rounded)
            }
        }
    }

    /**
     * Payload values passed with a change notification; bind starts the matching animation when
     * one of them is the first payload.
     */
    companion object Animation {
        const val PLUS_ONE = "plus_one"
        const val FLIP = "flip"
    }

}
