/*
 * Turns an order's state, status and fulfill-status strings into predicates, display resources and
 * navigation, and works out quantities and labels for its items. The state-name, sorting-icon and
 * color mappers each repeat the same redelivery test first, then fall through to state and status
 * checks. Navigation builds a geo view intent and starts it only when an app can handle it. The
 * item helpers get the expected quantity, check fulfillment against it, and pick units and name
 * suffixes from the price type, item type and charge-by values.
 */
package dorsavo.driver.ext

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri

import java.math.BigDecimal

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.ui.order.view.ProductType

val Order.isPending: Boolean get() = state == "pending"
val Order.isCancelled: Boolean get() = state == "cancelled"
val Order.isInTransit: Boolean get() = state == "in_transit"
val Order.isNotAtHome: Boolean get() = state == "not_at_home"
val Order.isDelivered: Boolean get() = state == "delivered"
val Order.isVerified: Boolean get() = status == "verified"
fun Order.isAccepted(): Boolean = status == "accepted"
val Order.isReturnedOrReassigned: Boolean get() =
    status == "reassigned" || status == "returned_to_shelf"

val Order.isUnfulfilled: Boolean get() {
    return fulfillStatus == "unfulfilled" || fulfillStatus == "processing"
}

fun Order.isRedelivered(): Boolean = status == "redelivered"

/**
 * The order cards' row identifier: the external order id and the order id fill its high and low
 * halves, so no two orders share one.
 */
val Order.cardIdentifier: Long get() = (externalOrderId.toLong() shl 32) or (id.toLong() and 0xFFFFFFFFL)

@StringRes
fun Order.getStateName(): Int {
    // Redelivery means the state is still pending, the order is accepted or no longer unfulfilled
    // or processing, and it has at least one attempt. For example, pending with fulfillStatus
    // "fulfilled" and attemptsOfRedelivery 1 gets the redelivery label, not the pending one.
    val isRedelivery = isPending && (isAccepted() || !isUnfulfilled) && attemptsOfRedelivery > 0
    if (isRedelivery) return R.string.status_redelivery

    // Returned-to-shelf status takes priority
    if (status == "returned_to_shelf") return R.string.status_cancelled

    // Otherwise the state alone decides, and any state not listed gets the unknown label.
    return when (state) {
        "pending" -> R.string.status_pending
        "in_transit" -> R.string.status_in_transit
        "delivered" -> R.string.status_delivered
        "cancelled" -> R.string.status_cancelled
        "not_at_home" -> R.string.status_not_home
        else -> R.string.status_unknown
    }
}

@DrawableRes
fun Order.getSortingIcon(): Int {
    val isRedelivery = isPending && (isAccepted() || !isUnfulfilled) && attemptsOfRedelivery > 0
    return when {
        isRedelivery -> R.drawable.ic_run_waypoint_redelivery
        // The first true branch wins, so a delivered order never shows as returned. A verified
        // order counts as done only when runId is 0.
        isDelivered || (isVerified && runId == 0) -> R.drawable.ic_run_waypoint_done
        isInTransit -> R.drawable.ic_run_waypoint_current
        isReturnedOrReassigned -> R.drawable.ic_run_waypoint_returned
        isCancelled -> R.drawable.ic_run_waypoint_cancelled
        isNotAtHome -> R.drawable.ic_run_waypoint_not_home
        else -> R.drawable.ic_run_waypoint_future
    }
}

@ColorRes
fun Order.getStateColor(): Int {
    val isRedelivery = isPending && (isAccepted() || !isUnfulfilled) && attemptsOfRedelivery > 0
    // Unlike getStateName, returned or reassigned is checked before redelivery here, so such an
    // order is orangey red even when the redelivery test holds.
    if (isReturnedOrReassigned) return R.color.orangey_red
    if (isRedelivery) return R.color.orange_30

    return when (state) {
        "delivered" -> R.color.frog_green
        "cancelled" -> R.color.orangey_red
        "not_at_home" -> R.color.butterscotch
        "in_transit" -> R.color.clear_blue
        else -> R.color.blue_100
    }
}

/**
 * These are the three terminal states plus removal by reassignment or return to shelf.
 * Run.getOrderNumber leaves these orders out of its numbering.
 */
val Order.isCompleted: Boolean get() =
    state == "cancelled" || state == "not_at_home" || state == "delivered" || status == "reassigned" || status == "returned_to_shelf"

fun Order.openNavigation(context: Context) {
    val intent = this.buildNavigationIntent()
    // When no app handles the intent, resolveActivity returns null and nothing is started, so no
    // ActivityNotFoundException is raised.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    }
}

fun Order.buildNavigationIntent(): Intent {
    val lat = deliveryLatitude
    val lng = deliveryLongitude
    val address = deliveryAddress
    // The coordinates go in the geo path and the encoded address in q. For example, 40.1, -74.2
    // and "1 Main St" give geo:40.1,-74.2?q=1%20Main%20St.
    val geoLocation = "geo:$lat,$lng?q=" + Uri.encode(address)
    return Intent(Intent.ACTION_VIEW, Uri.parse(geoLocation))
}

fun Order.withoutCoordinates(): Boolean {
    // Both values must be exactly 0.0; a point where only one axis is zero still counts as having
    // coordinates.
    return deliveryLatitude == 0.0 && deliveryLongitude == 0.0
}

fun Order.getAvailablePatientPhone(): String? {
    // Returns null when there is no patient or both numbers are null or blank. phone wins over
    // altPhone.
    return patient?.run {
        when {
            phone.isNullOrBlank().not() -> phone
            altPhone.isNullOrBlank().not() -> altPhone
            else -> null
        }
    }
}

fun OrderItem.isFulfillmentCompleted(): Boolean {
    // Sums the quantities of all fulfilled items as decimals and compares the total exactly with
    // the expected quantity.
    val fulfilledQty = fulfilledItems.fold(BigDecimal.ZERO) { acc, item -> acc + item.quantity.toString().toBigDecimal() }
    // The Float values pass through toString, so their printed decimals, such as 3.5, are compared
    // rather than their binary form. compareTo ignores scale, so 3.50 and 3.5 count as equal.
    return fulfilledQty.compareTo(getExpectedQty().toString().toBigDecimal()) == 0
}

fun OrderItem.getExpectedQty(): Float {
    return when {
        // A prepack counts packages only. Other items multiply count by paid plus free quantity,
        // so count 2, qty 1.5 and qtyFree 0.5 give 4.0.
        itemType == "prepack" -> count.toFloat()
        else -> count * (qty + qtyFree)
    }
}

/**
 * Branded items always take their net weight. Weight-priced prepacks show their charge-by size,
 * gram items their total grams and joints a pre-roll suffix; anything else gets an empty string.
 */
fun OrderItem.getNamePostfix(res: Resources): String {
    return when {
        isBranded -> getFormattedNetWeight(res)
        priceType == "weight" -> {
            when (itemType) {
                "prepack" -> when (chargeBy) {
                    "gram" -> res.getString(R.string.change_by_g)
                    "eighth" -> res.getString(R.string.change_by_1_8_oz)
                    "quarter" -> res.getString(R.string.change_by_1_4_oz)
                    "half" -> res.getString(R.string.change_by_1_2_oz)
                    "ounce" -> res.getString(R.string.change_by_1_oz)
                    else -> ""
                }
                "gram" -> res.getString(R.string.postfix_format_whitespace_g, qty + qtyFree)
                "joint" -> res.getString(R.string.postfix_preroll)
                else -> ""
            }
        }
        else -> ""
    }
}

fun OrderItem.getFormattedNetWeight(res: Resources): String = when {
    // A net weight of 0 is treated as unknown, so no suffix is shown.
    product.netWeight != 0f -> res.getString(R.string.postfix_format_g, product.netWeight)
    else -> ""
}

/**
 * METRC is checked before package control, so an item with both flags is METRC. A non-mmj item
 * with neither flag throws IllegalStateException.
 */
fun OrderItem.getProductType() = when {
    product.isMetrc -> ProductType.MMJ_METRC
    product.isUnderPackageControl -> ProductType.MMJ_PCQ
    isMmj -> ProductType.MMJ
    else -> error("OrderItem must be mmj")
}

fun OrderItem.getUnit(res: Resources): String {
    return when {
        // count picks the plural form of the piece unit. Gram items without piece pricing get the
        // gram suffix instead.
        priceType == "piece" || itemType == "prepack" || itemType == "joint" -> res.getQuantityString(R.plurals.pcs_unit, count)
        itemType == "gram" -> res.getString(R.string.postfix_g)
        else -> ""
    }
}
