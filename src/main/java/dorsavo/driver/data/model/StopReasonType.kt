/*
 * Groups the stop reason codes as compile-time string constants. They are inlined wherever they
 * are used, so callers compare or send these exact lowercase, underscore-separated values.
 */
package dorsavo.driver.data.model

object StopReasonType {
    const val TRAFFIC_ACCIDENT = "traffic_accident"
    const val ROAD_MAINTENANCE = "road_or_street_maintenance"
    const val UNSPECIFIED = "unspecified"
    const val NECESSARY_REST = "necessary_rest"
    const val FUEL_REFILL = "fuel_refill"
    const val STOPPED_BY_LAW = "stopped_by_law_enforcement"
    const val VEHICLE_BREAKDOWN = "vehicle_breakdown"
    const val CANCELED_ORDER = "order_was_cancelled"
    const val VEHICLE_REPAIR = "vehicle_repair_stop"
    const val ROAD_TRAFFIC = "road_traffic"
    const val ROAD_REPAIR = "road_repair"
}
