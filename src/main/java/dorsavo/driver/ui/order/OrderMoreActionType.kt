/*
 * Menu entries that generateMoreActions chooses from for an order.
 */
package dorsavo.driver.ui.order

enum class OrderMoreActionType {
    NOT_HOME,

    CANCEL_ORDER,

    SOS
}
