/*
 * Shows one fulfillment item as a row in a FastAdapter list: it inflates the row binding, then
 * fills it with the item's uid and a pluralized piece count.
 */
package dorsavo.driver.ui.fulfillment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.R
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import dorsavo.driver.databinding.RowFfPackageSubItemBinding
import dorsavo.driver.ext.resources

class PackageSubItemView(
    val item: FulfillmentItem
) : AbstractBindingItem<RowFfPackageSubItemBinding>() {

    /**
     * Every row of this class reports view type 1, so the adapter treats all of them as one kind
     * of view.
     */
    override val type: Int
        get() = 1

    /**
     * The adapter uses this identifier to match rows, so it is taken from the item's id.
     */
    override var identifier: Long = item.id.toLong()

    override fun bindView(binding: RowFfPackageSubItemBinding, payloads: List<Any>) {
        binding.tvPackageName.text = item.uid
        // The Int count is passed twice: once to choose the plural form and once as the number
        // written into the text.
        val quantity = item.quantity.toInt()
        binding.tvPackageQty.text = binding.resources.getQuantityString(R.plurals.pcs, quantity, quantity)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RowFfPackageSubItemBinding {
        return RowFfPackageSubItemBinding.inflate(inflater, parent, false)
    }
}
