/*
 * Binds one run history entry to a row with its icon, time, action title and order number. The
 * order number is hidden when it is empty. isLastItem makes the path line invisible on the final
 * row.
 */
package dorsavo.driver.ui.history.events

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.core.ext.convertDate
import dorsavo.driver.data.model.run.history.RunHistoryItem
import dorsavo.driver.databinding.RowRunHistoryBinding
import dorsavo.driver.ext.getIcon

class RunHistoryItemView(
    private val history: RunHistoryItem,
    private val isLastItem: Boolean = false,
) : AbstractBindingItem<RowRunHistoryBinding>() {

    override val type: Int = 1
    /**
     * The id comes from the created value's hash, so entries with equal created values share an
     * identifier.
     */
    override var identifier: Long = history.created.hashCode().toLong()

    @SuppressLint("SetTextI18n")
    override fun bindView(binding: RowRunHistoryBinding, payloads: List<Any>) {
        binding.ivIcon.setImageResource(history.getIcon())
        // The hh:mm a pattern gives a 12-hour clock with an AM/PM marker.
        binding.tvTimestamp.text = history.created.convertDate(to = "hh:mm a")
        binding.tvName.text = history.actionTitle
        binding.tvOrderNumber.isVisible = history.orderNumber.isNotEmpty()
        binding.tvOrderNumber.text = history.orderNumber
        // isInvisible keeps the line's layout space, so the last row keeps the same alignment as
        // the others.
        binding.vPathLine.isInvisible = isLastItem
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ) = RowRunHistoryBinding.inflate(inflater, parent, false)
}
