/*
 * Binds one bag history entry into a FastAdapter row, showing its time, icon and title, and for
 * some events its order number.
 */
package dorsavo.driver.ui.bag.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.mikepenz.fastadapter.binding.AbstractBindingItem

import dorsavo.driver.core.ext.convertDate
import dorsavo.driver.data.model.bag.BagHistoryItem
import dorsavo.driver.databinding.RowBagHistoryBinding
import dorsavo.driver.ext.icon

import java.util.Locale

class BagHistoryItemView(
	val historyItem: BagHistoryItem,
	private val isLastItem: Boolean = false
) : AbstractBindingItem<RowBagHistoryBinding>() {

	override val type = 1

	init {
		// The identifier is the hash of the creation value, so entries with equal creation values
		// get the same identifier.
		identifier = historyItem.created.hashCode().toLong()
	}

	override fun bindView(binding: RowBagHistoryBinding, payloads: List<Any>) {
		super.bindView(binding, payloads)
		binding.run {
			val item = historyItem
			tvTimestamp.text = item.created.convertDate(to = "hh:mm a")
			ivIcon.setImageResource(item.icon)
			// INVISIBLE hides the path line on the final entry but keeps its space in the layout.
			vPathLine.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
			tvName.text = item.eventTitle
			// Only fulfilled and returned-to-shelf events show the order number, though the text
			// is still set for every event.
			tvOrderNumber.isVisible = when (item.event) {
				"order_fulfilled",
				"order_returned_to_shelf" -> true
				else -> false
			}
			tvOrderNumber.text = item.orderNumber.uppercase(Locale.getDefault())
		}
	}

	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RowBagHistoryBinding {
		return RowBagHistoryBinding.inflate(inflater, parent, false)
	}
}
