/*
 * Names the three kinds a ledger section can be.
 */
package dorsavo.driver.manager

enum class LedgerSectionType {
    MMJ,
    NON_MMJ,
    TOTAL;
}
