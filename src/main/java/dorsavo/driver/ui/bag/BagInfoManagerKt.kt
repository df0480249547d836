/*
 * Maps a LedgerSection to exactly two rows: first the piece counts, converted to Float, then the
 * price amounts passed as they are. Each row carries that section's initial, delivered and balance
 * values.
 */
@file:JvmName("BagInfoManagerKt")

package dorsavo.driver.ui.bag

import dorsavo.driver.manager.LedgerItemType
import dorsavo.driver.manager.LedgerSection
import dorsavo.driver.ui.bag.adapter.BagInfo
import dorsavo.driver.ui.bag.adapter.BagInfoItemView

internal fun LedgerSection.toBagInfoItems(): List<BagInfoItemView> = listOf(
    BagInfoItemView(
        item = BagInfo.Item(
            type = LedgerItemType.PCS,
            initial = initial.pcs.toFloat(),
            delivered = delivered.pcs.toFloat(),
            balance = balance.pcs.toFloat()
        )
    ), BagInfoItemView(
        item = BagInfo.Item(
            type = LedgerItemType.PRICE,
            initial = initial.price,
            delivered = delivered.price,
            balance = balance.price
        )
    )
)
