/*
 * Models run ledger rows as a sealed type: Header holds a section type and a count, and Item holds
 * initial, delivered and balance values.
 */
package dorsavo.driver.ui.run.adapter

import dorsavo.driver.manager.LedgerItemType
import dorsavo.driver.manager.LedgerSectionType

sealed class RunInfo {
    data class Header(
        val count: Int,
        val headerType: LedgerSectionType,
    ) : RunInfo()

    data class Item(
        val type: LedgerItemType,
        val initial: Float,
        val delivered: Float,
        val balance: Float,
    ) : RunInfo()
}
