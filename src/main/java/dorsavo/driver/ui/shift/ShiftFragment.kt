/*
 * Drives the driver's shift screen from the ShiftState published by a shared ShiftViewModel. Each
 * state emission goes through renderState, which redraws the register colors and open/close
 * button, the toolbar, the driver and vehicle panel, the more-actions button, errors, progress and
 * the info list. It then runs any pending more-action event. onResume asks the view model to fetch
 * register info and prepare the X report, and pull-to-refresh repeats the fetch. The open/close
 * button and the more-actions sheet lead on to other screens and send analytics events.
 */
package dorsavo.driver.ui.shift

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.databinding.FragmentShiftBinding
import dorsavo.driver.ext.checkBluetoothPermissionsAndMakeAction
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ext.resources
import dorsavo.driver.ext.showDefaultPrinterError
import dorsavo.driver.ext.showNoDefaultPrinterAlert
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap
import dorsavo.driver.ui.menu.Screen
import dorsavo.driver.ui.shift.adapter.ShiftItemView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShiftFragment : BaseFragment(R.layout.fragment_shift) {

    /**
     * Koin's sharedViewModel scopes this to the activity, so fragments in the same activity share
     * this state.
     */
    private val viewModel by sharedViewModel<ShiftViewModel>()
    private val binding by viewBinding(FragmentShiftBinding::bind)

    /**
     * Created with the fragment, not the view, so it outlives view recreation; onDestroyView
     * detaches it from the RecyclerView.
     */
    private val shiftAdapter = FastItemAdapter<ShiftItemView>()

    /**
     * Printer errors get their own alerts, one for no default printer and one for a general
     * printer failure; every other error goes to BaseFragment's handling.
     */
    override fun handleError(error: ErrorWrapper) {
        when (error) {
            is ErrorWrapper.Printer.NoDefault -> showNoDefaultPrinterAlert()
            is ErrorWrapper.Printer.General -> showDefaultPrinterError()
            else -> super.handleError(error)
        }
    }

    override fun initViews(): Unit = with(binding) {
        content.makeOutlined()
        // A pull only refetches register info; showProgress stops the spinner once the state's
        // inProgress turns false.
        swipeRefreshLayout.setOnRefreshListener {
            refreshRegister()
        }
        rvShiftInfo.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(Decorator.Builder().underlay(DividerDrawer(requireContext(), Gap())).build())
            adapter = shiftAdapter
        }
    }

    override fun onDestroyView() {
        // Detaching before super lets the destroyed RecyclerView release the long-lived
        // shiftAdapter.
        binding.rvShiftInfo.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the open/close or drop payout screens refetches
        // the register.
        viewModel.apply {
            fetchRegisterInfo()
            initXReport()
        }
        checkLocationAccess()
    }

    override fun registerObservers() {
        super.registerObservers()

        viewModel.state.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    /**
     * Later steps can overwrite earlier ones: renderToolbar sets the root background again after
     * renderRegisterInfo. The list is replaced as a whole with setNewList on every state.
     */
    private fun renderState(state: ShiftState) {
        renderRegisterInfo(state.register, state.isEnabledMetrcDeliverySales)
        renderToolbar(state.register)
        renderDriverInfo(state)
        renderMoreActionsButton()
        handleError(state.error)
        showProgress(state.inProgress)
        shiftAdapter.setNewList(state.infoList)

        state.eventMoreAction?.handleEvent { action ->
            when (action) {
                ShiftMoreActionType.DROP_PAYOUT -> findNavController().navigate(R.id.action_shiftFragment_to_dropPayoutFragment)
                ShiftMoreActionType.PRINT_X_REPORT -> {
                    checkBluetoothPermissionsAndMakeAction {
                        viewModel.printXReport(requireContext())
                    }
                }
            }
            // Runs right after the navigate or permission-check call returns, so for
            // PRINT_X_REPORT it is sent whether or not printing has happened.
            trackMoreActionSelected(state, action)
        }
    }

    /**
     * One flag drives both indicators, so a refresh started by a pull looks the same as one
     * started in onResume.
     */
    private fun showProgress(progress: Boolean) {
        binding.toolbar.showProgress(progress)
        binding.swipeRefreshLayout.isRefreshing = progress
    }

    @SuppressLint("SetTextI18n")
    private fun renderDriverInfo(state: ShiftState) = with(binding) {
        val register = state.register
        val user = state.user
        // If either is missing, the panel keeps whatever it showed before, including its
        // visibility.
        if (register == null || user == null) return@with

        // For example, Metrc delivery sales enabled with a closed shift hides the panel, and so
        // does an open shift with Metrc disabled.
        llDriverInfo.isVisible = state.isEnabledMetrcDeliverySales && register.isOpen

        tvDriverName.text = "${user.firstName} ${user.lastName}"
        tvDriverLicence.text = user.driverLicenseNumber

        // With no vehicle, the previous vehicle texts stay in place.
        state.currentVehicle?.let { currentVehicle ->
            tvVehicleName.text = "${currentVehicle.make} ${currentVehicle.model}"
            tvVehicleLicensePlate.text = currentVehicle.licensePlate
        }
    }

    private fun renderRegisterInfo(register: Register?, enabledMetrcDeliverySales: Boolean): Unit = with(binding) {
        register ?: return
        root.setBackgroundColor(
            resources.getColor(
                if (register.isOpen) R.color.frog_green else R.color.dark,
                null
            )
        )
        btnOpenShift.setText(
            if (register.isOpen) R.string.button_close_shift else R.string.button_open_shift
        )
        // The listener captures this register, so a tap acts on the state from the latest render.
        btnOpenShift.setOnClickListener {
            navigateAfterToggle(register, enabledMetrcDeliverySales)
        }
    }

    private fun navigateAfterToggle(register: Register, enabledMetrcDeliverySales: Boolean) {
        // Tracked before navigating and using the state before the toggle.
        trackShiftToggle(register)

        // Only opening with Metrc delivery sales enabled goes to the open-shift screen. Closed and
        // enabled goes to openShift, closed and disabled goes to shiftStateFragment, and an open
        // register goes to shiftStateFragment either way.
        if (enabledMetrcDeliverySales && !register.isOpen) {
            findNavController().navigate(R.id.action_shiftFragment_to_openShift)
        } else {
            findNavController().navigate(R.id.action_shiftFragment_to_shiftStateFragment)
        }
    }

    private fun renderToolbar(register: Register?) = with(binding) {
        toolbar.initLeftButton(R.drawable.ic_burger_icon) {
            toolbar.leftButton.background = null
            // Screen.SHIFT is passed as the previous screen for the menu.
            findNavController().navigate(ShiftFragmentDirections.actionGlobalMenuFragment(Screen.SHIFT))
        }

        register?.let {
            // The closed-shift notice shows only while the register is closed; with a null
            // register nothing here changes.
            tvClosedShiftNotify.isGone = it.isOpen
            toolbar.setTitle(if (it.isOpen) R.string.shift_open else R.string.shift_closed)
            root.setBackgroundResource(if (it.isOpen) R.color.frog_green else R.color.dark)
            toolbar.setSubTitle(it.officeName)
        }
    }

    private fun renderMoreActionsButton() {
        // The view model computes the actions on each render, and the click listener captures
        // them; an empty list hides the button.
        val actions = viewModel.generateMoreActions()

        binding.btnMoreActions.apply {
            isVisible = actions.isNotEmpty()
            setOnClickListener {
                showMoreActions(actions)
            }
        }
    }

    private fun refreshRegister() {
        viewModel.fetchRegisterInfo()
    }

    private fun trackShiftToggle(register: Register) {
        // Named by the action about to happen, so a closed register logs Shifts_open_shift.
        val event = if (!register.isOpen) "Shifts_open_shift" else "Shifts_close_shift"
        eventTracker.trackEvent(TrackEvent(event))
    }

    private fun trackMoreActionSelected(state: ShiftState, action: ShiftMoreActionType) {
        // A null register counts as closed_shift.
        val stateLabel = if (state.register?.isOpen == true) "opened_shift" else "closed_shift"
        eventTracker.trackEvent(
            TrackEvent(
                name = "Shifts_more_point",
                params = mapOf(
                    "chosen_menu_point" to action.name,
                    "state" to stateLabel
                )
            )
        )
    }

    private fun showMoreActions(actions: List<ShiftMoreActionType>) {
        eventTracker.trackEvent(TrackEvent("Shifts_more"))
        // The actions go in as a serializable array under EXTRA_ACTIONS. The sheet is shown in
        // this fragment's child fragment manager with the tag shift_more_actions.
        ShiftMoreActionsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_ACTIONS, actions.toTypedArray())
            }
            show(
                this@ShiftFragment.childFragmentManager,
                "shift_more_actions"
            )
        }
    }

    companion object {
        private const val EXTRA_ACTIONS = "shift_actions"
    }
}
