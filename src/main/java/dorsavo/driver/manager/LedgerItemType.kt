/*
 * Tells whether a ledger value is a money amount or a piece count.
 */
package dorsavo.driver.manager

enum class LedgerItemType { PRICE, PCS }
