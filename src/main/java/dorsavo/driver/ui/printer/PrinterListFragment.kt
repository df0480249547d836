/*
 * Shows the printer list held by a view model shared across the printers navigation graph, and
 * re-renders the whole list, any error and the refresh spinner on each state emission. Data comes
 * in three ways: swipe-to-refresh, Bluetooth turning on (a broadcast receiver active from onCreate
 * to onDestroy), and printer actions. Tapping a row opens a child actions dialog. Its result comes
 * back through the child fragment manager and is applied to the view model's selected printer. The
 * toolbar button opens the system Bluetooth settings, or reports an error when the device or
 * settings app cannot handle it.
 */
package dorsavo.driver.ui.printer

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.databinding.FragmentPrinterListBinding
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ext.sharedGraphViewModel
import dorsavo.driver.ext.showDefaultPrinterError
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.EmptyViewHelper
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap
import dorsavo.driver.ui.printer.adapter.PrinterItemView

class PrinterListFragment : BaseFragment(R.layout.fragment_printer_list) {

    /**
     * Scoped to the navigation graph rather than this fragment, so the list and selected printer
     * are shared with other screens in that graph.
     */
    private val viewModel: PrinterViewModel by sharedGraphViewModel(R.id.navigationPrinters)

    private val binding by viewBinding(FragmentPrinterListBinding::bind)

    /**
     * The adapter lives as long as the fragment, longer than its view, which is why onDestroyView
     * detaches it.
     */
    private val adapter = FastItemAdapter<PrinterItemView>()

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // Only STATE_ON triggers a reload; turning off and the transitional states are
                // ignored.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON -> viewModel.getPrintersList()
                }
            }
        }
    }

    private fun refreshPrinters() {
        viewModel.getPrintersList()
    }

    override fun initViews() {
        with(binding) {
            setupToolbar()
            clContent.makeOutlined()
            setupRecyclerView()
            swipeRefreshLayout.setOnRefreshListener {
                refreshPrinters()
            }
        }
        // Runs after the view exists because the listener is tied to viewLifecycleOwner.
        setupFragmentResultListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so a reload can be requested while the
        // view is gone. If context is null here, nothing is registered and onDestroy relies on the
        // catch below.
        context?.registerReceiver(
            bluetoothStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            context?.unregisterReceiver(bluetoothStateReceiver)
        } catch (e: IllegalArgumentException) {
            // receiver was not registered
        }
    }

    override fun onDestroyView() {
        // Dropping the adapter stops the destroyed RecyclerView from being held through the
        // fragment-scoped adapter.
        binding.rvList.adapter = null
        super.onDestroyView()
    }

    override fun handleError(error: ErrorWrapper) {
        when (error) {
            is ErrorWrapper.Printer.General -> showDefaultPrinterError()
            else -> super.handleError(error)
        }
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state.observe(viewLifecycleOwner) { state -> renderState(state) }
    }

    private fun renderState(state: PrinterListState) {
        // The full list is replaced on every emission, even when only the error or progress flags
        // changed.
        adapter.setNewList(state.printers)

        // The error is handled before progress is shown, on every render.
        handleError(state.error)

        showProgress(state.inProgress)
    }

    private fun showProgress(show: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = show
    }

    private fun setupRecyclerView() {
        EmptyViewHelper(viewLifecycleOwner, adapter, binding.vEmptyList)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter.apply {
            // The actions are worked out by the view model before the dialog opens and are passed
            // as an array, together with the printer, under the keys the dialog reads. Returning
            // false leaves the click unconsumed for FastAdapter.
            onClickListener = { _, _, item, _ ->
                val actions = viewModel.getActionsForPrinter(item.printer)
                PrinterActionsFragment().apply {
                    arguments = bundleOf(
                        "printer_settings" to item.printer,
                        "printer_actions" to actions.toTypedArray()
                    )
                }.show(childFragmentManager, "printer_actions_fragment")
                false
            }
        }
        binding.rvList.addItemDecoration(
            Decorator.Builder()
                .underlay(DividerDrawer(requireContext(), Gap()))
                .build()
        )
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setTitle(R.string.title_receipt_printers)
            initRightButton(R.drawable.ic_menu_settings) {
                openBluetoothSettings()
            }
        }
    }

    private fun setupFragmentResultListener() {
        // The request key must match the one used by the actions dialog for its result. Results
        // are delivered only while the view lifecycle is at least started.
        childFragmentManager.setFragmentResultListener(
            "printer_actions", viewLifecycleOwner
        ) { requestKey, bundle ->
            onPrinterActionResult(requestKey, bundle)
        }
    }

    private fun onPrinterActionResult(requestKey: String, bundle: Bundle) {
        // The printer acted on is the view model's selectedPrinter, not anything in the result
        // bundle. When it is null, the result is dropped, and unknown or missing actions do
        // nothing.
        viewModel.selectedPrinter?.let { printer ->
            when (bundle.getSerializable("printer_action")) {
                PrinterAction.TEST -> viewModel.testPrinter(printer, requireContext())
                PrinterAction.SET_DEFAULT -> viewModel.setDefaultPrinter(printer)
                PrinterAction.REMOVE_DEFAULT -> viewModel.removeFromDefault(printer)
                else -> Unit
            }
        }
    }

    private fun openBluetoothSettings() {
        // No Bluetooth hardware gives an error with a generic message. Hardware present but no
        // settings activity gives the same error type with no message.
        if (isBluetoothSupported()) {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            } else {
                handleError(ErrorWrapper.Printer.OpenBluetoothSettings())
            }
        } else {
            handleError(
                ErrorWrapper.Printer.OpenBluetoothSettings(
                    getString(R.string.error_dialog_something_wrong)
                )
            )
        }
    }

    private fun isBluetoothSupported() =
        requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)

}
