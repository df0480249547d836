/*
 * Shows a single-choice bottom-sheet list of offices taken from the view model's assign state,
 * redrawing it whenever that state changes. Tapping an office saves it in the view model and
 * closes the sheet. When the fragment is destroyed, the chosen office name, or "empty", is sent to
 * analytics.
 */
package dorsavo.driver.ui.activation

import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.databinding.BottomSheetOfficesListBinding
import dorsavo.driver.ext.sharedGraphViewModel
import dorsavo.driver.ui.activation.adapter.AssignItemView
import dorsavo.driver.ui.base.BaseBottomSheetDialogFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap

class AssignRegisterOfficesFragment : BaseBottomSheetDialogFragment(R.layout.bottom_sheet_offices_list) {

    /**
     * The office saved in the click handler is later read back from this same view model in
     * reportListClosed.
     */
    private val viewModel: ActivateRegisterViewModel by sharedGraphViewModel(R.id.navigationActivation)
    private val binding by viewBinding(BottomSheetOfficesListBinding::bind)
    private val adapter = FastItemAdapter<AssignItemView>()


    private fun reportListClosed() {
        // If the sheet is closed without a tap, no office is selected, so the event records
        // "empty".
        val result = viewModel.assignState.value.selectedOffice?.name ?: "empty"
        eventTracker.trackEvent(
            TrackEvent(
                "Activation_office_list_closed",
                mapOf("result" to result)
            )
        )
    }

    override fun initViews() {
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter.apply {
            getSelectExtension().apply {
                isSelectable = true
                multiSelect = false
            }
            // The office is stored before dismiss(), so the report sent in onDestroy already sees
            // the choice.
            onClickListener = { _, _, item, _ ->
                viewModel.selectOffice(item.office)
                item.isSelected = true
                dismiss()
                false
            }
        }
        binding.rvList.addItemDecoration(
            Decorator.Builder()
                .underlay(DividerDrawer(requireContext(), Gap())).build()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy rather than onDestroyView, so it fires once per sheet instance.
        reportListClosed()
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view, so the RecyclerView's reference to it is
        // cleared before the view is torn down.
        binding.rvList.adapter = null
        super.onDestroyView()
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.assignState.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: AssignRegisterState) {
        // Each state emission replaces the whole list with state.data.
        adapter.setNewList(state.data)
    }
}
