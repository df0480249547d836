/*
 * A bottom sheet that lists the stop reasons passed in its arguments and returns the one the
 * driver taps. initViews fills the list, with one StopReasonItemView per reason, and adds inset
 * dividers. A tap sends the chosen StopReason back as a fragment result and closes the sheet.
 */
package dorsavo.driver.ui.run

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.driver.R
import dorsavo.driver.data.model.StopReason
import dorsavo.driver.databinding.BottomSheetStopReasonBinding
import dorsavo.driver.ui.base.BaseBottomSheetDialogFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap
import dorsavo.driver.ui.run.view.StopReasonItemView

class StopReasonFragment : BaseBottomSheetDialogFragment(R.layout.bottom_sheet_stop_reason) {

    private val binding by viewBinding(BottomSheetStopReasonBinding::bind)

    private val itemAdapter: FastItemAdapter<StopReasonItemView> = FastItemAdapter()

    /**
     * The adapter is filled once here from the arguments, and taps are routed to onItemClick.
     */
    override fun initViews() {
        with(binding.rvStopReason) {
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter.apply {
                // Arguments present but without the stop reasons key are a programming error
                val args = arguments
                // Only a bundle that exists but lacks the key is rejected here; a null bundle
                // passes this check.
                if (args != null && !args.containsKey(ARG_AVAILABLE_STOP_REASONS)) {
                    throw IllegalArgumentException(
                        "Fragment ${this@StopReasonFragment::class.simpleName} required argument with key: " +
                            "stop_reasons. Please use withArgs function to add parameters to fragment instance."
                    )
                }
                // Reads the list under ARG_AVAILABLE_STOP_REASONS and casts it to ArrayList. The
                // map call on the next line reads it at once.
                val stopReasons: ArrayList<StopReason> by lazy(LazyThreadSafetyMode.NONE) {
                    arguments!!.get(ARG_AVAILABLE_STOP_REASONS) as ArrayList<StopReason>
                }
                setNewList(
                    stopReasons.map { StopReasonItemView(it) },
                )
                onClickListener = ::onItemClick
            }
            // Dividers are drawn under the items, inset from the start by
            // default_divider_side_inset.
            addItemDecoration(
                Decorator.Builder().underlay(
                    DividerDrawer(
                        requireContext(),
                        Gap(startRes = R.dimen.default_divider_side_inset),
                    )
                ).build()
            )
        }
    }

    /**
     * Sends the tapped reason to whoever listens on REQUEST_KEY, then closes the sheet. Returning
     * false tells FastAdapter the click was not consumed.
     */
    private fun onItemClick(view: View?, adapter: IAdapter<StopReasonItemView>, itemView: StopReasonItemView, i: Int): Boolean {
        val result = Bundle().apply { putParcelable(RESULT_STOP_REASON, itemView.item) }
        setFragmentResult(REQUEST_KEY, result)
        dismiss()
        return false
    }

    /**
     * Keys shared with callers: pass the list under ARG_AVAILABLE_STOP_REASONS, listen on
     * REQUEST_KEY and read the chosen StopReason from RESULT_STOP_REASON.
     */
    companion object {
        const val ARG_AVAILABLE_STOP_REASONS = "stop_reasons"
        const val RESULT_STOP_REASON = "stop_reason"
        const val REQUEST_KEY = "stop_reason_selector"
    }
}
