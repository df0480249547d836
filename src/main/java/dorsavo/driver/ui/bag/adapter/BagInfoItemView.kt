/*
 * Shows one row of a bag summary list as a FastAdapter binding item. It inflates
 * RowRunInfoItemBinding and fills three columns from a BagInfo.Item: the initial, delivered and
 * on-board balance amounts. Each amount is formatted by asMeasure on the item's type, so all three
 * use the same unit.
 */
package dorsavo.driver.ui.bag.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.databinding.RowRunInfoItemBinding
import dorsavo.driver.ext.getResources
import dorsavo.driver.manager.asMeasure

class BagInfoItemView(
    val item: BagInfo.Item
) : AbstractBindingItem<RowRunInfoItemBinding>() {

    /**
     * The adapter picks the row layout by this value, so every row built by this class is given
     * the item type.
     */
    override var type = TYPE_ITEM

    override fun bindView(binding: RowRunInfoItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.tvInitial.text = item.type.asMeasure(
            binding.getResources(), item.initial
        )
        binding.tvDelivered.text = item.type.asMeasure(
            binding.getResources(), item.delivered
        )
        binding.tvBalanceOnBoard.text = item.type.asMeasure(
            binding.getResources(), item.balance
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = RowRunInfoItemBinding.inflate(inflater, parent, false)

    /**
     * Row type constants: each kind of row needs its own value so the adapter never reuses one
     * kind's binding for another.
     */
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_HEADER = 1
    }
}
