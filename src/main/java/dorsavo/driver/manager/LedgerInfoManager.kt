/*
 * Builds ledger totals from a list of orders on the Default dispatcher. Each item's amount and
 * count go into the MMJ or non-MMJ section, both as initial and, for delivered orders, as
 * delivered. A total section is built only when non-MMJ items exist, and the short info copies the
 * initial values of the total or of the MMJ section. asMeasure formats a value as currency or as a
 * plural piece count.
 */
package dorsavo.driver.manager

import android.content.res.Resources
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.ext.isDelivered
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LedgerInfoManager {
  suspend fun getFromOrders(orders: List<Order>) = withContext(Dispatchers.Default) {
    val mmjSection = LedgerSection(LedgerSectionType.MMJ)
    val nonMmjSection = LedgerSection(LedgerSectionType.NON_MMJ)

    orders.forEach { order ->
      order.orderItems.forEach { item ->
        val section = if (item.isMmj) mmjSection else nonMmjSection
        // Every item counts toward initial; only items from delivered orders also count toward
        // delivered.
        section.addToInitial(item)

        if (order.isDelivered) {
          section.addToDelivered(item)
        }
      }
    }

    // Lazy, so the total is only summed when non-MMJ items exist and is shared by both branches
    // below.
    val totalSection = lazy { sumSections(mmjSection, nonMmjSection) }

    // With no non-MMJ items only the MMJ section is listed, even if it is empty.
    val sections = if (nonMmjSection.hasItems()) {
      listOf(mmjSection, nonMmjSection, totalSection.value)
    } else {
      listOf(mmjSection)
    }

    val shortInfo = if (nonMmjSection.hasItems()) {
      // Example: MMJ $50 for 2 pcs plus non-MMJ $20 for 1 pc gives a short info of $70 for 3 pcs.
      totalSection.value.copyInitial()
    } else {
      mmjSection.copyInitial()
    }

    LedgerInfo(sections = sections, shortInfo = shortInfo)
  }

  private fun LedgerSection.addToInitial(item: OrderItem) {
    initial.price += item.totalAmount
    initial.pcs += item.count
  }

  private fun LedgerSection.addToDelivered(item: OrderItem) {
    delivered.price += item.totalAmount
    delivered.pcs += item.count
  }

  /**
   * A new item, so later changes to the section's mutable fields don't reach shortInfo.
   */
  private fun LedgerSection.copyInitial() = LedgerSectionItem(initial.price, initial.pcs)

  private fun sumSections(vararg sections: LedgerSection): LedgerSection {
    val total = LedgerSection(LedgerSectionType.TOTAL)

    sections.forEach { section ->
      total.initial.addItem(section.initial)
      total.delivered.addItem(section.delivered)
    }

    return total
  }

  private fun LedgerSectionItem.addItem(item: LedgerSectionItem) {
    price += item.price
    pcs += item.pcs
  }
}

fun LedgerItemType.asMeasure(res: Resources, value: Float): String = when (this) {
  LedgerItemType.PRICE -> value.toCurrency()
  // The value is truncated, so 2.7 becomes 2, which picks the plural form and is also the number
  // shown.
  LedgerItemType.PCS -> value.toInt().let { pcs ->
    res.getQuantityString(R.plurals.pcs, pcs, pcs)
  }
}
