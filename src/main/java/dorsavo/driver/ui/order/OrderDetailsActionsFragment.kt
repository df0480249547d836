/*
 * Bottom sheet listing the order actions passed in its arguments; tapping a row posts that action
 * as a fragment result under REQUEST_KEY and closes the sheet.
 */
package dorsavo.driver.ui.order

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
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
import dorsavo.driver.ui.order.view.OrderDetailsMoreActionItemView

class OrderDetailsActionsFragment : BaseBottomSheetDialogFragment(R.layout.bottom_sheet_shift_more) {
    companion object {
        /**
         * The caller must listen on this key to receive the chosen action.
         */
        const val REQUEST_KEY = "order_actions_request"
        const val ARG_ORDER_ACTION = "order_action"
        /**
         * Expected to hold an Array of OrderMoreActionType; each entry becomes one row, in the
         * listed order.
         */
        const val ARG_ORDER_ACTIONS = "order_actions"
    }

    private val binding by viewBinding(BottomSheetShiftMoreBinding::bind)

    private val itemAdapter = FastItemAdapter<OrderDetailsMoreActionItemView>()

    override fun initViews() {
        binding.bsMoreSelector.makeOutlined()
        binding.rvList.run {
            layoutManager = LinearLayoutManager(context)
            // Returning false reports the click as not consumed by this handler.
            itemAdapter.onClickListener = { _, _, item, _ ->
                setFragmentResult(
                    REQUEST_KEY,
                    Bundle().apply { putSerializable(ARG_ORDER_ACTION, item.action) }
                )
                dismiss()
                false
            }
            adapter = itemAdapter
            addItemDecoration(
                Decorator.Builder()
                    .underlay(DividerDrawer(requireContext(), Gap(startRes = R.dimen.default_divider_side_inset)))
                    .build()
            )
        }

        val types by argument<Array<OrderMoreActionType>>(ARG_ORDER_ACTIONS)

        // setNewList replaces any earlier rows, so calling initViews again does not duplicate
        // them.
        itemAdapter.setNewList(types.map { OrderDetailsMoreActionItemView(it) })
    }
}
