/*
 * Binds one ledger row that shows the initial, delivered and balance values of a single item type,
 * each formatted the same way: prices as currency text and piece counts as a plural string. The
 * companion constants give item rows and header rows distinct view types, so RecyclerView never
 * reuses one row layout for the other.
 */
package dorsavo.driver.ui.run.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.databinding.RowRunInfoItemBinding
import dorsavo.driver.ext.resources
import dorsavo.driver.manager.LedgerItemType

class RunInfoItemView(
    val item: RunInfo.Item
) : AbstractBindingItem<RowRunInfoItemBinding>() {

    override var type: Int = TYPE_ITEM
        private set

    override var isSelectable: Boolean = false

    /**
     * PCS values are truncated toward zero, so 2.9 becomes 2, and that integer both picks the
     * plural form and fills its placeholder.
     */
    private fun formatValue(resources: Resources, type: LedgerItemType, value: Float): String {
        return when (type) {
            LedgerItemType.PRICE -> {
                value.toCurrency()
            }
            LedgerItemType.PCS -> {
                val intValue = value.toInt()
                resources.getQuantityString(R.plurals.pcs, intValue, intValue)
            }
        }
    }

    override fun bindView(binding: RowRunInfoItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.tvInitial.text = formatValue(binding.resources, item.type, item.initial)
        binding.tvDelivered.text = formatValue(binding.resources, item.type, item.delivered)
        binding.tvBalanceOnBoard.text = formatValue(binding.resources, item.type, item.balance)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = RowRunInfoItemBinding.inflate(inflater, parent, false)

    companion object {

        const val TYPE_ITEM = 0

        const val TYPE_HEADER = 1
    }
}
