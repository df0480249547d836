/*
 * Enumerates nine named run actions; the constants carry no data.
 */
package dorsavo.driver.data.model.run

enum class RunActionButton {
    START_DELIVERY,
    STOP_DELIVERY,
    ARRIVED,
    ORDER_DETAILS,
    COMPLETE_RUN,
    RETURN_TO_HUB,
    RETURNED_TO_HUB,
    CONFIRM_CANCEL,
    FULFILL
}
