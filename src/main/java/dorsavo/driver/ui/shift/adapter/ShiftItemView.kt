/*
 * Wraps one ShiftItem as a FastAdapter row: it inflates the row binding, then fills the label from
 * a string resource id and the value from text that is already formatted.
 */
package dorsavo.driver.ui.shift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.data.model.main.ShiftItem
import dorsavo.driver.databinding.RowShiftItemBinding
import dorsavo.driver.ext.getResources

class ShiftItemView(val item: ShiftItem) : AbstractBindingItem<RowShiftItemBinding>() {

    override val type: Int = 1
    /**
     * The label resource id is also the row's identifier, so two rows with the same label share an
     * id.
     */
    override var identifier: Long = item.label.toLong()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RowShiftItemBinding {
        return RowShiftItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: RowShiftItemBinding, payloads: List<Any>) {
        with(binding) {
            tvLabel.text = getResources().getString(item.label)
            tvValue.text = item.value
        }
    }

}
