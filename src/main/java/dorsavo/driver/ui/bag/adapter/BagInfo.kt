/*
 * Rows of the bag info list: ledger figures for an item type, or a section header.
 */
package dorsavo.driver.ui.bag.adapter

import dorsavo.driver.manager.LedgerItemType

sealed class BagInfo {
	data class Item(
		val type: LedgerItemType,
		val initial: Float,
		val delivered: Float,
		val balance: Float
	) : BagInfo()

	data class Header(
		val headerType: BagInfoSectionType
	) : BagInfo()
}
