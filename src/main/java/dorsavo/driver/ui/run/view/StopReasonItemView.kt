/*
 * Shows one StopReason as a FastAdapter row: createBinding inflates RowStopReasonBinding without
 * attaching it to the parent, and bindView fills the row's title and icon from the wrapped item.
 */
package dorsavo.driver.ui.run.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.data.model.StopReason
import dorsavo.driver.databinding.RowStopReasonBinding
import dorsavo.driver.ext.getIcon

class StopReasonItemView(
    val item: StopReason
) : AbstractBindingItem<RowStopReasonBinding>() {

    /**
     * Every instance returns the same constant, so the adapter treats all stop reason rows as one
     * layout that can be reused for any of them.
     */
    override val type: Int
        get() = viewType

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = RowStopReasonBinding.inflate(inflater, parent, false)

    override fun bindView(
        binding: RowStopReasonBinding,
        payloads: List<Any>
    ) = binding.run {
        tvStopTitle.setText(item.title)
        ivStopIcon.setImageResource(item.getIcon())
    }

    private companion object {
        const val viewType = 1
    }
}
