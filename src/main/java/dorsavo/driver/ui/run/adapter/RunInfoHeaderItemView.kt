/*
 * Binds a ledger section header row in the FastAdapter list by picking a title format string from
 * the section type and filling it with the header's count. It uses the header view type from
 * RunInfoItemView and cannot be selected.
 */
package dorsavo.driver.ui.run.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.R
import dorsavo.driver.databinding.RowRunInfoHeaderBinding
import dorsavo.driver.ext.resources
import dorsavo.driver.manager.LedgerSectionType

class RunInfoHeaderItemView(
    private val header: RunInfo
) : AbstractBindingItem<RowRunInfoHeaderBinding>() {

    /**
     * Header rows take RunInfoItemView.TYPE_HEADER, so the adapter keeps header and item rows in
     * separate view pools.
     */
    override val type: Int = RunInfoItemView.TYPE_HEADER

    override var isSelectable: Boolean = false

    override fun bindView(binding: RowRunInfoHeaderBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // A RunInfo that is not a Header binds nothing and leaves the title text untouched.
        if (header is RunInfo.Header) {
            val title = when (header.headerType) {
                LedgerSectionType.MMJ -> R.string.format_ledger_mmj
                LedgerSectionType.NON_MMJ -> R.string.format_ledger_non_mmj
                LedgerSectionType.TOTAL -> R.string.format_ledger_total
            }
            // The header's count is passed as the format argument of the chosen string.
            binding.tvHeaderTitle.text = binding.resources.getString(title, header.count)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = RowRunInfoHeaderBinding.inflate(inflater, parent, false)
}
