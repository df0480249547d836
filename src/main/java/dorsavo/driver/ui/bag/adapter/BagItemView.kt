/*
 * Shows one bag line as a FastAdapter binding item. It builds a spannable product name, shows the
 * available quantity as a plural string and the line total as currency, and calls onClick when the
 * name is tapped. For MMJ products, an icon picked from the product's Metrc or package-control
 * flags is drawn in front of the name.
 */
package dorsavo.driver.ui.bag.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.model.bag.BagItem
import dorsavo.driver.databinding.RowBagItemBinding
import dorsavo.driver.ext.getNamePostfix
import dorsavo.driver.ext.getResources

class BagItemView(
    val bagItem: BagItem,
    val onClick: () -> Unit
) : AbstractBindingItem<RowBagItemBinding>() {

    override val type: Int = 1

    /**
     * The identifier comes from bagItem's hash code, so two items whose hashes match get the same
     * id in the adapter.
     */
    override var identifier: Long = bagItem.hashCode().toLong()

    override fun bindView(binding: RowBagItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        val name = SpannableStringBuilder()
        val productName = bagItem.product.run {
            // The brand is prefixed only when the item is branded and the brand name is non-empty,
            // giving for example "Brand - Name"; otherwise the plain product name is used.
            if (bagItem.isBranded && brandName.isNotEmpty()) "$brandName - ${this.name}"
            else this.name
        }

        bagItem.product.apply {
            if (isMmj) {
                // Metrc is checked first, so a product that is both Metrc and under package
                // control shows the Metrc icon.
                val icon = when {
                    isMetrc -> R.drawable.ic_mmj_icon_metrc
                    isUnderPackageControl -> R.drawable.ic_mmj_icon_pcq
                    else -> R.drawable.ic_mmj_icon_non_metrc
                }
                // The leading "*" is a placeholder character: the span over range 0..1 draws the
                // icon in its place, aligned to the text baseline.
                name.append("* $productName")
                name.setSpan(
                    ImageSpan(binding.root.context, icon, DynamicDrawableSpan.ALIGN_BASELINE),
                    0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            } else {
                name.append(productName)
            }
        }

        val namePostfix = bagItem.getNamePostfix(binding.getResources())
        if (namePostfix.isNotEmpty()) name.append(" $namePostfix")

        binding.tvItem.setText(name, TextView.BufferType.SPANNABLE)
        binding.tvItem.setOnClickListener { onClick() }
        binding.tvQty.text = binding.getResources().getQuantityString(
            R.plurals.pcs, bagItem.availableQuantity, bagItem.availableQuantity
        )

        // The line total is the unit price times the available quantity, for example 12.5 × 3 =
        // 37.5, before currency formatting.
        binding.tvPrice.text = (bagItem.price * bagItem.availableQuantity).toCurrency()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = RowBagItemBinding.inflate(inflater, parent, false)
}
