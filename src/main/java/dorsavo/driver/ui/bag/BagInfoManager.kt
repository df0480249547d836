/*
 * Turns a Bag's aggregate sums into LedgerInfo summaries, then into RecyclerView items for a
 * FastAdapter list. Both getters fill a single TOTAL BagSection and copy its balance into
 * shortInfo. buildBagInfoSections later expands such sections into header and row items.
 */
package dorsavo.driver.ui.bag

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import dorsavo.driver.data.model.bag.Bag
import dorsavo.driver.manager.LedgerInfo
import dorsavo.driver.manager.LedgerSection
import dorsavo.driver.manager.LedgerSectionItem
import dorsavo.driver.manager.LedgerSectionType
import dorsavo.driver.ui.bag.adapter.BagInfo
import dorsavo.driver.ui.bag.adapter.BagInfoHeaderItemView
import dorsavo.driver.ui.bag.adapter.BagInfoSectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BagInfoManager {
    /**
     * For the current bag, the ordered sums count as delivered and the initial sums count as
     * initial.
     */
    fun getBagInfo(bag: Bag): LedgerInfo =
        BagSection(LedgerSectionType.TOTAL).apply {
            balance = LedgerSectionItem(bag.sumAvailableAmount, bag.sumAvailableQuantity)
            delivered = LedgerSectionItem(bag.sumOrderedAmount, bag.sumOrderedQuantity)
            initial = LedgerSectionItem(bag.sumInitialAmount, bag.sumInitialQuantity)
        }.let { section ->
            LedgerInfo(
                sections = listOf(section),
                shortInfo = LedgerSectionItem(
                    section.balance.price,
                    section.balance.pcs
                )
            )
        }

    /**
     * The history variant instead reads the delivered sums and uses the on-board sums as its
     * initial values. The balance is built the same way as in getBagInfo.
     */
    fun getBagHistoryInfo(bag: Bag): LedgerInfo =
        BagSection(LedgerSectionType.TOTAL).apply {
            balance = LedgerSectionItem(bag.sumAvailableAmount, bag.sumAvailableQuantity)
            delivered = LedgerSectionItem(bag.sumDeliveredAmount, bag.sumDeliveredQuantity)
            initial = LedgerSectionItem(bag.sumOnBoardAmount, bag.sumOnBoardQuantity)
        }.let { total ->
            LedgerInfo(
                sections = listOf(total),
                shortInfo = LedgerSectionItem(
                    total.balance.price,
                    total.balance.pcs
                )
            )
        }

    /**
     * Builds the list on Dispatchers.Default, so it must be called from a coroutine. The list work
     * then stays off the main thread.
     */
    suspend fun buildBagInfoSections(
        sections: List<LedgerSection>,
        sectionType: BagInfoSectionType
    ): List<IItem<out RecyclerView.ViewHolder>> = withContext(Dispatchers.Default) {
        mutableListOf<IItem<out RecyclerView.ViewHolder>>().apply {
            // Sections whose hasItems is false are dropped, and empty input gives an empty list.
            // Each kept section adds one header plus two rows, so two non-empty sections give six
            // items. Every header uses the sectionType argument, not the section's own type.
            sections
                .filter { it.hasItems() }
                .forEach { item ->
                    this += BagInfoHeaderItemView(
                        header = BagInfo.Header(headerType = sectionType)
                    )

                    this += item.toBagInfoItems()
                }
        }
    }
}
