/*
 * Bottom sheet that shows the actions passed in its arguments for one printer, headed by that
 * printer's port name, and reports the tapped action to its caller as a fragment result under
 * REQUEST_KEY. Each tap goes through onActionClicked, which ignores taps while any row is in
 * progress. The sheet closes only after the two default-printer actions. The shared
 * PrinterViewModel is told the sheet is visible in initViews and hidden in onDestroy. Its state
 * drives the progress flag of the TEST row, so a running test blocks further taps.
 */
package dorsavo.driver.ui.printer

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.driver.R
import dorsavo.driver.databinding.BottomSheetPrinterActionsBinding
import dorsavo.driver.ext.argument
import dorsavo.driver.ext.sharedGraphViewModel
import dorsavo.driver.printer.settings.PrinterSettings
import dorsavo.driver.ui.base.BaseBottomSheetDialogFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap
import dorsavo.driver.ui.printer.adapter.PrinterActionItemView

class PrinterActionsFragment : BaseBottomSheetDialogFragment(R.layout.bottom_sheet_printer_actions) {

    private val binding by viewBinding(BottomSheetPrinterActionsBinding::bind)

    /**
     * Scoped to the navigationPrinters graph, so this instance is shared with the other screens of
     * that graph.
     */
    private val viewModel by sharedGraphViewModel<PrinterViewModel>(R.id.navigationPrinters)

    private val adapter = FastItemAdapter<PrinterActionItemView>()

    private fun setupActionList() {
        with(binding.rvActions) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PrinterActionsFragment.adapter.apply {
                // The rows keep the order of the passed array.
                val actions by argument<Array<PrinterAction>>(ARG_PRINTER_ACTIONS)
                setNewList(actions.map { PrinterActionItemView(it) })

                // Returning false leaves the click unconsumed, so FastAdapter's other click
                // handling still runs.
                onClickListener = { _, _, item, _ ->
                    onActionClicked(item)
                    false
                }
            }

            addItemDecoration(
                Decorator.Builder()
                    .underlay(
                        DividerDrawer(
                            requireContext(),
                            Gap(startRes = R.dimen.default_divider_side_inset),
                        ),
                    )
                    .build(),
            )
        }
    }

    private fun onActionClicked(item: PrinterActionItemView) {
        if (!hasInProgressItem()) {
            val result = Bundle().apply {
                putSerializable(ARG_PRINTER_ACTION, item.action)
            }

            setFragmentResult(REQUEST_KEY, result)

            // TEST leaves the sheet open so its progress can be shown on the row; the default
            // changes close it right after sending the result.
            if (item.action == PrinterAction.REMOVE_DEFAULT ||
                item.action == PrinterAction.SET_DEFAULT
            ) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Finds the row by building a fresh item for the action, so the lookup depends on how
     * PrinterActionItemView matches items. The safe call skips the update when getItem returns
     * null. For example, TEST with printerProgress true marks the row in progress and disabled,
     * which also makes hasInProgressItem block taps.
     */
    private fun updateProgress(action: PrinterAction, printerProgress: Boolean) {
        val index = adapter.getPosition(PrinterActionItemView(action))
        adapter.getItem(index)?.apply {
            inProgress = printerProgress
            isEnabled = printerProgress.not()
            adapter.notifyItemChanged(index)
        }
    }

    override fun initViews() {
        setupActionList()
        val printerSettings by argument<PrinterSettings>(ARG_PRINTER_SETTINGS)
        binding.tvName.text = printerSettings.portName
        // Paired with the false call in onDestroy, so the view model knows how long the sheet is
        // open.
        viewModel.setPrinterActionsVisibility(true)
    }

    override fun onDestroy() {
        viewModel.setPrinterActionsVisibility(false)
        super.onDestroy()
    }

    override fun registerObservers() {
        super.registerObservers()

        // Every state emission rewrites only the TEST row, from printerTestProgress.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            updateProgress(PrinterAction.TEST, state.printerTestProgress)
        }
    }

    private fun hasInProgressItem(): Boolean =
        adapter.adapterItems.any { it.inProgress }

    companion object {
        /**
         * The caller listens on this key and reads the chosen action from the bundle under
         * ARG_PRINTER_ACTION.
         */
        const val REQUEST_KEY = "printer_actions"
        const val ARG_PRINTER_ACTIONS = "printer_actions"
        const val ARG_PRINTER_ACTION = "printer_action"
        const val ARG_PRINTER_SETTINGS = "printer_settings"
    }
}
