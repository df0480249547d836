/*
 * Holds an initial and a delivered price/quantity pair for one section type and reports how much
 * of the initial amount remains.
 */
package dorsavo.driver.manager

open class LedgerSection(val type: LedgerSectionType) {

    open val initial = LedgerSectionItem()

    open val delivered = LedgerSectionItem()

    fun subtract(item1: LedgerSectionItem, item2: LedgerSectionItem) : LedgerSectionItem {
        return LedgerSectionItem(
            price = item1.price - item2.price,
            pcs = item1.pcs - item2.pcs
        )
    }

    fun hasItems() = initial.pcs > 0

    /**
     * The balance is recomputed on every read, so it reflects later edits to the mutable items;
     * for example, an initial 10 pcs minus 4 delivered gives 6.
     */
    open val balance get() = subtract(initial, delivered)

}
