/*
 * Renders one Vehicle as a list row showing make, model and licence plate. The name is coloured to
 * mark the row as selected when its id matches the optional previously chosen vehicle.
 */
package dorsavo.driver.ui.shift.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dorsavo.driver.R
import dorsavo.driver.data.model.session.Vehicle
import dorsavo.driver.databinding.RowVehicleBinding
import dorsavo.driver.ext.getColor

class VehicleItemView(
    val vehicle: Vehicle, private val previousVehicle: Vehicle? = null
) : AbstractBindingItem<RowVehicleBinding>() {

    override val type: Int = 1
    override var identifier: Long = vehicle.id.toLong()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RowVehicleBinding {
        return RowVehicleBinding.inflate(inflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(binding: RowVehicleBinding, payloads: List<Any>) {
        // Selection is recomputed from previousVehicle on every bind. With no previous vehicle the
        // row is never selected, and any selection state set earlier is overwritten here.
        isSelected = previousVehicle != null && previousVehicle.id == vehicle.id
        with(binding) {
            tvVehicleName.text = "${vehicle.make} ${vehicle.model} ${vehicle.licensePlate}"
            // A selected row's name uses frog_green and other rows use dark_grey_blue; wrapping
            // the colour in ColorStateList.valueOf applies it to every view state.
            tvVehicleName.setTextColor(
                ColorStateList.valueOf(
                    getColor(
                        if (isSelected) R.color.frog_green else R.color.dark_grey_blue
                    )
                )
            )
        }
    }

}
