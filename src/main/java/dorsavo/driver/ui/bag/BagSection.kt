/*
 * Concrete LedgerSection with three mutable totals. Each total starts as an empty
 * LedgerSectionItem until BagInfoManager assigns real values inside apply.
 */
package dorsavo.driver.ui.bag

import dorsavo.driver.manager.LedgerSection
import dorsavo.driver.manager.LedgerSectionItem
import dorsavo.driver.manager.LedgerSectionType

class BagSection(
    type: LedgerSectionType
) : LedgerSection(type) {

    /**
     * Initial on board.
     */
    override var initial: LedgerSectionItem = LedgerSectionItem()

    /**
     * Delivered.
     */
    override var delivered: LedgerSectionItem = LedgerSectionItem()

    /**
     * End balance.
     */
    override var balance: LedgerSectionItem = LedgerSectionItem()
}
