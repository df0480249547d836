/*
 * Wraps one RegisterForReactivation as a FastAdapter binding item that shows its name, its office
 * name and a shift badge. createBinding inflates the row and bindView fills it. register.isOpen()
 * picks both the badge text and its background tint: open gives the shift-open label on green, and
 * closed gives the shift-closed label on grey.
 */
package dorsavo.driver.ui.activation.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.R
import dorsavo.driver.data.model.session.RegisterForReactivation
import dorsavo.driver.databinding.RowReassignRegisterBinding

class ReassignItemView(val register: RegisterForReactivation) : AbstractBindingItem<RowReassignRegisterBinding>() {
    /**
     * Keyed on the register's remote id, so two registers with the same remote id count as the
     * same row.
     */
    override var identifier: Long = register.remoteId.toLong()

    override val type: Int
        get() = itemType

    private val itemType: Int
        get() = VIEW_ITEM_TYPE

    override fun bindView(binding: RowReassignRegisterBinding, payloads: List<Any>) {
        binding.tvRegisterName.text = register.name
        binding.tvRegisterOffice.text = register.officeName
        binding.tvShiftStatus.apply {
            setText(if (register.isOpen()) R.string.shift_open else R.string.shift_closed)
            backgroundTintList = ColorStateList.valueOf(binding.root.context.getColor(
                if (register.isOpen()) R.color.frog_green else R.color.cool_grey_two))
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RowReassignRegisterBinding = RowReassignRegisterBinding.inflate(inflater, parent, false)

    companion object {
        const val VIEW_ITEM_TYPE = 1
    }
}
