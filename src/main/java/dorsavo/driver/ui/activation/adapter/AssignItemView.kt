/*
 * Wraps one OfficeList as a FastAdapter binding item for a row that shows the office name and its
 * selling-type icon. FastAdapter calls createBinding to inflate the row and then bindView to fill
 * it. The item's isSelected flag, which the adapter keeps, picks a green or grey tint for both the
 * text and the icon, so rebinding after a selection change recolors the row.
 */
package dorsavo.driver.ui.activation.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.R
import dorsavo.driver.data.model.activation.OfficeList
import dorsavo.driver.databinding.RowAssignOfficeBinding
import dorsavo.driver.ext.getSellingTypeIcon

class AssignItemView(val office: OfficeList) : AbstractBindingItem<RowAssignOfficeBinding>() {
    override val type: Int
        get() = itemType

    private val itemType: Int
        get() = VIEW_ITEM_TYPE

    /**
     * Taken from the office id so the adapter can match this item across list updates and
     * selection.
     */
    override var identifier: Long = office.id.toLong()

    override fun bindView(binding: RowAssignOfficeBinding, payloads: List<Any>) {
        binding.tvOfficeName.text = office.name
        binding.ivOfficeType.setImageResource(office.getSellingTypeIcon())
        binding.root.context.apply {
            binding.tvOfficeName.setTextColor(
                ColorStateList.valueOf(
                    getColor(
                        if (isSelected) R.color.frog_green else R.color.dark_grey_blue
                    )
                )
            )
            binding.ivOfficeType.imageTintList = ColorStateList.valueOf(
                getColor(
                    if (isSelected) R.color.frog_green else R.color.dark_grey_blue
                )
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RowAssignOfficeBinding = RowAssignOfficeBinding.inflate(inflater, parent, false)

    companion object {
        const val VIEW_ITEM_TYPE = 1
    }
}
