/*
 * Shows one Package as a FastAdapter row. The item takes its identifier from the package id, and
 * bindView passes the package to the ViewHolder, which fills the vendor, uid, best-by and date
 * views through the row binding.
 */
package dorsavo.driver.ui.fulfillment.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import dorsavo.driver.R
import dorsavo.driver.core.ext.convertDate
import dorsavo.driver.data.model.fulfillment.Package
import dorsavo.driver.databinding.RowBarcodePackageItemBinding
import dorsavo.driver.ext.getResources

class BarcodePackageItemView(
    val item: Package
) : AbstractItem<BarcodePackageItemView.ViewHolder>() {
    override val type = 1
    override val layoutRes: Int = R.layout.row_barcode_package_item

    override var identifier: Long = item.id.toLong()

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(item)
    }

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = RowBarcodePackageItemBinding.bind(view)

        @SuppressLint("SetTextI18n")
        fun bind(item: Package) {
            binding.apply {
                tvVendor.text = item.vendorName
                // Splits the uid into six-character groups joined by spaces; a 14-character uid
                // shows as groups of 6, 6 and 2.
                tvUid.text = item.uid.chunked(6).joinToString(" ")
                // Best-by and date are hidden when their strings are empty, but their text is
                // still set through convertDate either way.
                tvBestBy.isVisible = item.bestBy.isNotEmpty()
                tvBestBy.text =
                    getResources().getString(R.string.format_best_by,
                        item.bestBy.convertDate(to = "MMM dd, yyyy"))
                tvDate.isVisible = item.date.isNotEmpty()
                tvDate.text = item.date.convertDate(to = "MMMM dd, yyyy hh:mm a")
            }
        }
    }
}
