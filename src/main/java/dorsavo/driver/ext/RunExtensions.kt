/*
 * Maps run action buttons, stop reasons and run history actions to string, color and drawable
 * resource ids, and numbers an order within its run. The button mappers branch on every enum
 * value, while stop reasons and history actions are matched as strings with fallbacks.
 * getOrderNumber relies on Order.isCompleted, so it numbers only orders that are still open.
 */
package dorsavo.driver.ext

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import dorsavo.driver.R
import dorsavo.driver.data.model.StopReason
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.data.model.run.RunActionButton
import dorsavo.driver.data.model.run.history.RunHistoryItem

@StringRes
fun RunActionButton.getText() = when (this) {
    RunActionButton.START_DELIVERY -> R.string.button_run_action_start_delivery
    RunActionButton.STOP_DELIVERY -> R.string.button_run_action_stop_delivery
    RunActionButton.ARRIVED -> R.string.button_run_action_arrived
    RunActionButton.COMPLETE_RUN -> R.string.button_run_action_complete_run
    RunActionButton.RETURN_TO_HUB -> R.string.button_run_action_return_to_hub
    RunActionButton.RETURNED_TO_HUB -> R.string.button_run_action_returned_to_hub
    RunActionButton.ORDER_DETAILS -> R.string.button_run_action_order_details
    RunActionButton.CONFIRM_CANCEL -> R.string.button_run_action_confirm_cancel
    RunActionButton.FULFILL -> R.string.button_fulfill
}

@ColorRes
fun RunActionButton.getColor() = when (this) {
    // Only stop delivery, confirm cancel and fulfill use the red selector; every other button is
    // green.
    RunActionButton.START_DELIVERY -> R.color.button_green_selector
    RunActionButton.STOP_DELIVERY -> R.color.button_red_selector
    RunActionButton.ARRIVED -> R.color.button_green_selector
    RunActionButton.COMPLETE_RUN -> R.color.button_green_selector
    RunActionButton.RETURN_TO_HUB -> R.color.button_green_selector
    RunActionButton.RETURNED_TO_HUB -> R.color.button_green_selector
    RunActionButton.ORDER_DETAILS -> R.color.button_green_selector
    RunActionButton.CONFIRM_CANCEL -> R.color.button_red_selector
    RunActionButton.FULFILL -> R.color.button_red_selector
}

@DrawableRes
fun StopReason.getIcon(): Int {
    // Unknown stop-reason keys fall back to the generic other-stop icon.
    return when (this.key) {
        "fuel_refill" -> R.drawable.ic_stop_fuel_refill
        "stopped_by_law_enforcement" -> R.drawable.ic_stoped_by_law
        "necessary_rest" -> R.drawable.ic_stop_necessary_rest
        "vehicle_breakdown" -> R.drawable.ic_stop_vehicle_breakdown
        "road_traffic" -> R.drawable.ic_stop_traffic
        "road_or_street_maintenance" -> R.drawable.ic_stop_road_maintenance
        "road_repair" -> R.drawable.ic_stop_road_repair
        "vehicle_repair_stop" -> R.drawable.ic_stop_vehicle_repair
        "traffic_accident" -> R.drawable.ic_stop_traffic_accident
        else -> R.drawable.ic_stop_other
    }
}

@DrawableRes
fun RunHistoryItem.getIcon() = when (this.action) {
    "ACTION_START_RUN" -> R.drawable.ic_runhistory_started
    "ACTION_MOVING_TO_ADDRESS" -> R.drawable.ic_runhistory_started_movement
    "ACTION_ARRIVED_TO_ADDRESS" -> R.drawable.ic_runhistory_arrived_at_point
    "ACTION_ORDER_COMPLETE" -> R.drawable.ic_runhistory_delivered
    "ACTION_ORDER_CANCEL" -> R.drawable.ic_runhistory_canceled
    "ACTION_ORDER_NOT_AT_HOME" -> R.drawable.ic_runhistory_not_home
    "ACTION_STOP_DELIVERY" -> R.drawable.ic_runhistory_stop_delivery
    "ACTION_ORDER_REASSIGN" -> R.drawable.ic_runhistory_reassigned
    "ACTION_ORDER_RETURN" -> R.drawable.ic_runhistory_returned_to_shelf
    "ACTION_MOVING_TO_HUB" -> R.drawable.ic_runhistory_returning_to_hub
    "ACTION_ARRIVED_TO_HUB" -> R.drawable.ic_runhistory_returned_to_hub
    "ACTION_COMPLETE_RUN" -> R.drawable.ic_runhistory_completed
    else -> R.drawable.ic_runhistory_canceled
}

fun Run.getOrderNumber(order: Order): Int {
    // Completed orders are dropped and the rest are sorted by sorting, so the result is a 1-based
    // position among open stops. For example, with open orders sorted 5 and 9, the second gets 2.
    // Matching is by externalOrderId, and a completed or absent order gives 0 because indexOfFirst
    // returns -1.
    val sortedOrders = orders.filterNot { it.isCompleted }.sortedBy { it.sorting }
    return sortedOrders.indexOfFirst { it.externalOrderId == order.externalOrderId } + 1
}
