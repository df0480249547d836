/*
 * Shows the vehicles from the shared ShiftViewModel state as a single-select list in a bottom
 * sheet, giving each row the current vehicle for comparison. The list is rebuilt on every state
 * emission while the view exists. Tapping a row logs an analytics event, returns the vehicle as a
 * Parcelable fragment result and closes the sheet.
 */
package dorsavo.driver.ui.shift

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.model.session.Vehicle
import dorsavo.driver.databinding.BottomSheetOfficesListBinding
import dorsavo.driver.ui.base.BaseBottomSheetDialogFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap
import dorsavo.driver.ui.shift.adapter.VehicleItemView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SelectVehicleFragment : BaseBottomSheetDialogFragment(R.layout.bottom_sheet_offices_list) {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so state set by other screens
     * reaches this list.
     */
    private val shiftViewModel: ShiftViewModel by sharedViewModel()

    private val vehicleAdapter: FastItemAdapter<VehicleItemView> = FastItemAdapter()

    private val binding by viewBinding(BottomSheetOfficesListBinding::bind)

    override fun registerObservers() {
        super.registerObservers()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after onDestroyView.
        shiftViewModel.state.observe(viewLifecycleOwner) { state -> updateVehicles(state) }
    }

    override fun initViews() {
        with(binding) {
            tvName.text = getString(R.string.title_select_vehicle)
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = vehicleAdapter.apply {
                getSelectExtension().apply {
                    isSelectable = true
                    multiSelect = false
                }
                // Returning false leaves the click unconsumed.
                onClickListener = { _, _, item, _ ->
                    returnSelectedVehicle(item.vehicle)
                    dismiss()
                    false
                }
            }
            rvList.addItemDecoration(
                Decorator.Builder()
                    .underlay(DividerDrawer(requireContext(), Gap(startRes = R.dimen.default_divider_side_inset)))
                    .build()
            )
        }
    }

    private fun updateVehicles(state: ShiftState) {
        // setNewList replaces the whole list; an empty vehicles list simply shows no rows.
        vehicleAdapter.setNewList(state.vehicles.map { VehicleItemView(it, state.currentVehicle) })
    }

    private fun returnSelectedVehicle(newVehicle: Vehicle) {
        trackVehicleSelected(newVehicle)
        val vehicleResult = Bundle().apply { putParcelable(RESULT_VEHICLE, newVehicle) }
        // The caller must listen on REQUEST_KEY and read RESULT_VEHICLE from the bundle to receive
        // the vehicle.
        setFragmentResult(REQUEST_KEY, vehicleResult)
        // Allowing state loss avoids an IllegalStateException if the tap lands after the host
        // saved its state.
        dismissAllowingStateLoss()
    }

    private fun trackVehicleSelected(selected: Vehicle) {
        eventTracker.trackEvent(
            TrackEvent(
                "Activation_vehicle_selected",
                mapOf("result" to selected.licensePlate)
            )
        )
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view, so detaching it releases the RecyclerView
        // it would otherwise keep referenced.
        binding.rvList.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val RESULT_VEHICLE = "result_vehicle"
        const val REQUEST_KEY = "open_shift_vehicle_fragment"
    }
}
