/*
 * Renders one package row in a FastAdapter list. PackageItemView holds the package wrapper and an
 * add-quantity flag, and on bind passes both to its ViewHolder. The ViewHolder fills the row's
 * texts and enables or dims the add and remove buttons based on the selected quantity.
 */
package dorsavo.driver.ui.pcq.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import dorsavo.driver.R
import dorsavo.driver.core.ext.convertDate
import dorsavo.driver.data.model.fulfillment.PackageWrapper
import dorsavo.driver.databinding.RowPackageItemBinding
import dorsavo.driver.ext.getResources
import dorsavo.driver.ext.resources

class PackageItemView(
    val item: PackageWrapper,
    private var canAddMoreQty: Boolean = true,
) : AbstractItem<PackageItemView.ViewHolder>() {

    /**
     * Comes from the package id, so the adapter can match rows across updates; two wrappers of the
     * same package get the same identifier.
     */
    override var identifier: Long = item.pack.id.toLong()

    override val type = 1

    override val layoutRes = R.layout.row_package_item

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(item, canAddMoreQty)
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowPackageItemBinding.bind(view)

        // Sets both enabled and clickable state and swaps the tint, so a disabled control looks
        // dimmed and ignores taps.
        private fun ImageButton.setControlEnabled(enabled: Boolean) {
            isEnabled = enabled
            isClickable = enabled
            imageTintList = AppCompatResources.getColorStateList(
                context,
                if (enabled)
                    R.color.button_package_control_enabled
                else
                    R.color.button_package_control_disabled
            )
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: PackageWrapper, canAddMoreQty: Boolean) {
            val pack = item.pack

            with(binding) {
                tvVendor.text = pack.vendorName
                // Groups the uid in blocks of six, for example ABCDEFGHIJKL becomes ABCDEF GHIJKL;
                // a shorter last block stays as it is.
                tvUid.text = pack.uid.chunked(6).joinToString(" ")

                with(tvBestBy) {
                    // An empty best-by date hides the view, although its text is still set below.
                    isVisible = pack.bestBy.isNotEmpty()
                    text = binding.resources.getString(
                        R.string.format_best_by,
                        pack.bestBy.convertDate(to = "MMM dd, yyyy")
                    )
                }

                with(tvDate) {
                    isVisible = pack.date.isNotEmpty()
                    text = pack.date.convertDate(to = "MMMM dd, yyyy hh:mm a")
                }

                tvItemTotalAmount.text = "/ " + resources.getQuantityString(
                    R.plurals.pcs,
                    pack.availableQty,
                    pack.availableQty
                )

                btnRemove.setControlEnabled(item.selectedQty > 0)
                // Add needs both the outer flag and room below the available amount: with 3
                // available and 3 selected it is disabled, while remove turns off only at 0.
                btnAdd.setControlEnabled(canAddMoreQty && item.selectedQty < item.pack.availableQty)

                etCurrentAmount.setText("${item.selectedQty} ")
            }
        }
    }

}
