/*
 * Gathers the action codes as compile-time string constants so that callers compare against one
 * shared spelling.
 */
package dorsavo.driver.data.model.run.history

object RunHistoryType {
    /**
     * The constant's name differs from its value, which reads ACTION_START_RUN.
     */
    const val RUN_STARTED = "ACTION_START_RUN"
    const val ACTION_ORDER_COMPLETE = "ACTION_ORDER_COMPLETE"
    const val ACTION_ORDER_CANCEL = "ACTION_ORDER_CANCEL"
    const val ACTION_ORDER_NOT_AT_HOME = "ACTION_ORDER_NOT_AT_HOME"
    const val ACTION_ORDER_RETURN = "ACTION_ORDER_RETURN"
    const val ACTION_ORDER_REASSIGN = "ACTION_ORDER_REASSIGN"
    const val ACTION_STOP_DELIVERY = "ACTION_STOP_DELIVERY"
    const val ACTION_COMPLETE_RUN = "ACTION_COMPLETE_RUN"
    const val ACTION_MOVING_TO_ADDRESS = "ACTION_MOVING_TO_ADDRESS"
    const val ACTION_ARRIVED_TO_ADDRESS = "ACTION_ARRIVED_TO_ADDRESS"
    const val ACTION_MOVING_TO_HUB = "ACTION_MOVING_TO_HUB"
    const val ACTION_ARRIVED_TO_HUB = "ACTION_ARRIVED_TO_HUB"
}
