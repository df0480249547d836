/*
 * Fixed set of four screen identifiers with no data or behaviour.
 */
package dorsavo.driver.ui.menu

enum class Screen {
    SHIFT,
    RUN,
    PENDING_ORDERS,
    BAG,
}
