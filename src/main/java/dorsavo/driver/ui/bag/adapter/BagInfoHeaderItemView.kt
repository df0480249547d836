/*
 * Binds the header row of a bag info section and picks its title and column labels from the
 * section type.
 */
package dorsavo.driver.ui.bag.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.mikepenz.fastadapter.binding.AbstractBindingItem

import dorsavo.driver.R
import dorsavo.driver.databinding.RowBagInfoHeaderBinding
import dorsavo.driver.ext.resources

class BagInfoHeaderItemView(
	private val header: BagInfo.Header
) : AbstractBindingItem<RowBagInfoHeaderBinding>() {

	/**
	 * Disables selection for header rows in FastAdapter.
	 */
	override var isSelectable = false
	/**
	 * This is the same view type value that BagHistoryItemView uses.
	 */
	override val type = 1

	override fun bindView(binding: RowBagInfoHeaderBinding, payloads: List<Any>) {
		super.bindView(binding, payloads)
		binding.run {
			tvHeaderTotal.text = resources.getString(R.string.text_initial)
			// CONTENT gets the contents, ordered and available labels. Every other section type
			// gets the history, delivered and balance on board labels. The total column always
			// reads initial.
			tvHeaderTitle.text = resources.getString(
				when (header.headerType) {
					BagInfoSectionType.CONTENT -> R.string.title_bag_contents
					else -> R.string.title_bag_history
				}
			)
			tvHeaderSold.text = resources.getString(
				when (header.headerType) {
					BagInfoSectionType.CONTENT -> R.string.text_ordered
					else -> R.string.text_delivered
				}
			)
			tvHeaderBalance.text = resources.getString(
				when (header.headerType) {
					BagInfoSectionType.CONTENT -> R.string.text_available
					else -> R.string.text_balance_on_board
				}
			)
		}
	}

	override fun createBinding(
		inflater: LayoutInflater,
		parent: ViewGroup?
	): RowBagInfoHeaderBinding {

		return RowBagInfoHeaderBinding.inflate(inflater, parent, false)
	}
}
