/*
 * List row for one printer that shows its port name and MAC address, a default marker and a
 * progress indicator. The mutable default and inProgress flags are read only in bindView, so
 * changing them shows on screen only after the item is bound again.
 */
package dorsavo.driver.ui.printer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.databinding.RowPrinterBinding
import dorsavo.driver.printer.settings.PrinterSettings

class PrinterItemView(
    val printer: PrinterSettings,
    var default: Boolean,
    var inProgress: Boolean = false,
) : AbstractBindingItem<RowPrinterBinding>() {

    override val type: Int = 1

    /**
     * Taken from modelIndex, so two printers that share a modelIndex get the same row id.
     */
    override var identifier: Long = printer.modelIndex.toLong()

    override fun bindView(binding: RowPrinterBinding, payloads: List<Any>) {
        with(binding) {
            tvName.text = printer.portName
            tvMacAddress.text = printer.macAddress
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when the flag toggles.
            imDefault.visibility = if (default) View.VISIBLE else View.INVISIBLE
            pbProgress.visibility = if (inProgress) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RowPrinterBinding {
        return RowPrinterBinding.inflate(inflater, parent, false)
    }
}
