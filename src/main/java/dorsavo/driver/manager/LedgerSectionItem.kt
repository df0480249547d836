/*
 * A mutable price and piece count pair, both starting at zero.
 */
package dorsavo.driver.manager

class LedgerSectionItem(
    var price: Float = 0f,
    var pcs: Int = 0
)
