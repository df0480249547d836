/*
 * Shows a bottom sheet listing the shift actions passed in the ARG_SHIFT_ACTIONS argument and
 * forwards a tapped action to the ShiftViewModel shared with the host. initViews builds the list,
 * and registerObservers then watches the shared state. Each new state switches the PRINT_X_REPORT
 * row between busy and tappable.
 */
package dorsavo.driver.ui.shift

import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.driver.R
import dorsavo.driver.databinding.BottomSheetShiftMoreBinding
import dorsavo.driver.ext.argument
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ui.base.BaseBottomSheetDialogFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap
import dorsavo.driver.ui.shift.adapter.ShiftMoreActionItemView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShiftMoreActionsFragment : BaseBottomSheetDialogFragment(R.layout.bottom_sheet_shift_more) {

    // Shared with the hosting activity's shift screen
    private val viewModel by sharedViewModel<ShiftViewModel>()
    private val binding by viewBinding(BottomSheetShiftMoreBinding::bind)
    private val itemAdapter = FastItemAdapter<ShiftMoreActionItemView>()

    companion object {
        const val ARG_SHIFT_ACTIONS = "shift_actions"
    }

    /**
     * Only DROP_PAYOUT and PRINT_X_REPORT reach the view model. Any other action does nothing, but
     * the sheet still closes.
     */
    private fun onActionItemClicked(item: ShiftMoreActionItemView) {
        when (item.action) {
            ShiftMoreActionType.DROP_PAYOUT -> viewModel.performAction(ShiftMoreActionType.DROP_PAYOUT)
            ShiftMoreActionType.PRINT_X_REPORT -> viewModel.performAction(ShiftMoreActionType.PRINT_X_REPORT)
            else -> Unit
        }
        dismiss()
    }

    override fun initViews() {
        with(binding) {
            bsMoreSelector.makeOutlined()
            rvList.layoutManager = LinearLayoutManager(rvList.context)
            // Returning false leaves the click unconsumed after it has been handled here.
            itemAdapter.onClickListener = { _, _, item, _ ->
                onActionItemClicked(item)
                false
            }
            rvList.adapter = itemAdapter
            rvList.addItemDecoration(
                Decorator.Builder()
                    .underlay(DividerDrawer(requireContext(), Gap(startRes = R.dimen.default_divider_side_inset)))
                    .build()
            )
            // Each array entry becomes one row, in array order.
            val actionTypes by argument<Array<ShiftMoreActionType>>(ARG_SHIFT_ACTIONS)
            itemAdapter.setNewList(actionTypes.map { ShiftMoreActionItemView(it) })
        }
    }

    override fun registerObservers() {
        super.registerObservers()
        with(viewModel) {
            state.observe(viewLifecycleOwner) { state ->
                onStateChanged(state)
            }
        }
    }

    /**
     * A null state is ignored. Every non-null state re-applies printProgress to the X report row,
     * even when the value has not changed.
     */
    private fun onStateChanged(shiftState: ShiftState?) {
        shiftState?.let {
            updateActionProgress(printProgress = shiftState.printProgress, action = ShiftMoreActionType.PRINT_X_REPORT)
        }
    }

    private fun updateActionProgress(action: ShiftMoreActionType, printProgress: Boolean) {
        // Finds the row by building a new item for the action. When getItem yields null, the safe
        // call skips the update.
        val position = itemAdapter.getPosition(ShiftMoreActionItemView(action))
        itemAdapter.getItem(position)?.apply {
            // For example, printProgress true gives inProgress true and isEnabled false, so the
            // row shows progress and cannot be tapped again until printing ends.
            inProgress = printProgress
            isEnabled = !printProgress
            itemAdapter.notifyItemChanged(position)
        }
    }
}
