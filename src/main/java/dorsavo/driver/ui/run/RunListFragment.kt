/*
 * Shows the current run's unfinished orders as cards, with up to two run action buttons, and
 * reacts to state from a RunViewModel shared with the host activity. Observers bound to the view
 * lifecycle feed renderState, which rebuilds the card list, binds the buttons and handles the
 * events carried by the state. Stopping a delivery runs through a reason selector dialog, a
 * fragment result, a confirmation dialog and finally viewModel.stopDelivery. The latest location
 * fix is cached in a field that cards read through the shared action callback.
 */
package dorsavo.driver.ui.run

import android.os.Bundle
import android.widget.Button
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.model.StopReason
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.RunActionButton
import dorsavo.driver.databinding.FragmentRunListBinding
import dorsavo.driver.ext.getColor
import dorsavo.driver.ext.getIcon
import dorsavo.driver.ext.getOrderNumber
import dorsavo.driver.ext.getText
import dorsavo.driver.ext.isCompleted
import dorsavo.driver.ext.openNavigation
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import dorsavo.driver.ui.global.view.EmptyViewHelper
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.OffsetDrawer
import dorsavo.driver.ui.global.view.divider.PaddingDrawer
import dorsavo.driver.ui.pending.OrderCardAction
import dorsavo.driver.ui.run.adapter.RunOrderCardView
import dorsavo.driver.utils.location.LocationProviderLiveData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RunListFragment : BaseFragment(R.layout.fragment_run_list) {

    private val viewModel: RunViewModel by sharedViewModel()

    private val binding by viewBinding(FragmentRunListBinding::bind)

    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val adapter = FastItemAdapter<RunOrderCardView>()

    private val locationProvider: LocationProviderLiveData by inject()
    /**
     * Null until the first location fix arrives; cards receive null from currentLocation until
     * then.
     */
    private var currentLatLng: LatLng? = null
    /**
     * One instance is handed to every card. currentLocation reads the cached field on each access,
     * so a card sees the newest fix at the moment it asks.
     */
    private val actionCallback = object : OrderCardAction {
        override fun openDetails(order: Order) {
            viewModel.openOrderDetails(order)
            eventTracker.trackEvent(
                TrackEvent(
                    name = "Ledger_order_pressed",
                    mapOf("order_status" to order.state)
                )
            )
        }

        override val currentLocation: LatLng?
            get() = currentLatLng

    }

    override fun initViews() {
        binding.run {
            rvList.setupList()
            // Refresh only asks for the run again; the spinner is driven by state.inProgress in
            // renderProgress.
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.fetchCurrentRun()
            }
            vEmptyList.tvOrderEmptyListTitle.setText(R.string.text_no_runs)
        }
    }

    override fun onDestroyView() {
        // The adapter field lives as long as the fragment, so clearing these stops it from keeping
        // the destroyed view's RecyclerView reachable.
        binding.rvList.adapter = null
        binding.rvList.layoutManager = null
        super.onDestroyView()
    }

    override fun registerObservers() {
        super.registerObservers()
        // Tied to viewLifecycleOwner, so both observers stop with the view and are added again for
        // each new view.
        viewModel.state.observe(viewLifecycleOwner, ::renderState)
        locationProvider.observe(viewLifecycleOwner) { location ->
            currentLatLng = LatLng(location.latitude, location.longitude)
        }
    }

    /**
     * When state.run is null, the list and buttons keep whatever was last rendered, but events,
     * progress and errors are still handled.
     */
    private fun renderState(state: RunState) {
        state.run?.let {
            val actions = RunActionButtonFactory.getActions(it, state.isOnDemandOffice)
            // Completed orders are dropped, and when isDisplayXOrders is true only orders whose
            // run number is at most getOrdersCount stay. Example: count 3, orders 1 to 5, order 1
            // completed, gives cards for orders 2 and 3.
            val orders = it.orders
                .filterNot(Order::isCompleted)
                .filter { order ->
                    !viewModel.isDisplayXOrders() || it.getOrderNumber(order) <= viewModel.getOrdersCount()
                }
                .map { order -> RunOrderCardView(order, state.isOnDemandOffice, actionCallback) }
            adapter.setNewList(orders)
            // While an action runs, the buttons keep their previous labels and listeners;
            // setActionsEnabled disables them meanwhile.
            if (!(state.actionsProgress)) {
                renderRunActions(actions)
            }
        }

        state.fulfillmentStartedEvent?.handleEvent(::navigateToFulfillment)
        // The reasons shown come from this same state, not from the event's content.
        state.stopReasonConfirmationEvent?.handleEvent {
            showStopReasonSelector(state.stopReasons)
        }
        state.navigationEvent?.handleEvent {
            it.openNavigation(requireContext())
            eventTracker.trackEvent(
                TrackEvent(
                    name = "Run_start_delivery"
                )
            )
        }

        setActionsEnabled(state.actionsProgress)
        state.renderProgress()
        handleError(state.error)
    }

    /**
     * Calling navigate with an action the current destination does not have throws, so the
     * destination check guards against a second call after the screen has already moved on.
     */
    private fun navigateToFulfillment(order: Order) {
        val navController = findNavController()
        val direction =
            RunFragmentDirections.actionRunFragmentToNavigationFulfillment(order)
        // Navigate only while the run screen is the current destination
        if (navController.currentDestination?.id == R.id.runFragment) {
            navController.navigate(direction)
        }
    }

    private fun renderRunActions(actions: List<RunActionButton>) {
        binding.run {
            // Only the first two actions are shown. Example: one action shows btnAction1 and hides
            // btnAction2; an empty list hides the whole row.
            llRunActions.isVisible = actions.isNotEmpty()
            btnAction1.bindActionButton(actions.getOrNull(0))
            btnAction2.bindActionButton(actions.getOrNull(1))
        }
    }

    /**
     * A null action hides the button. Each bind replaces the click listener, so a click always
     * performs the most recently bound action.
     */
    private fun Button.bindActionButton(action: RunActionButton?) {
        isVisible = action != null
        action?.let {
            text = getString(it.getText())
            backgroundTintList = resources.getColorStateList(it.getColor(), requireContext().theme)
            setOnClickListener {
                viewModel.performAction(action)
            }
        }
    }

    private fun RunState.renderProgress() {
        binding.apply {
            swipeRefreshLayout.isRefreshing = inProgress
            // Pull-to-refresh is switched off while an action is in progress, so a refresh cannot
            // start in the middle of it.
            swipeRefreshLayout.isEnabled = !actionsProgress
        }
    }

    private fun RecyclerView.setupList() {
        layoutManager = LinearLayoutManager(requireContext())
        // No item animator, so setNewList replaces the cards without change animations.
        itemAnimator = null
        addItemDecoration(
            Decorator
                .Builder()
                .offset(OffsetDrawer(resources.getDimensionPixelSize(R.dimen.default_content_padding)))
                .build()
        )
        addItemDecoration(
            Decorator
                .Builder()
                .offset(PaddingDrawer(bottom = 90))
                .build()
        )
        adapter = this@RunListFragment.adapter

        EmptyViewHelper(
            viewLifecycleOwner,
            this@RunListFragment.adapter,
            binding.vEmptyList.clRunEmptyList
        )
    }

    private fun showStopConfirmation(stopReason: StopReason) {
        ConfirmationDialog.Builder()
            .setTitle(getString(R.string.run_info_conform_stop_reason))
            .setMessage(stopReason.title)
            .setIcon(stopReason.getIcon())
            .setPositiveButton(R.string.button_confirm, R.color.frog_green) {
                // The delivery is stopped first, and the chosen reason's title is then logged.
                viewModel.stopDelivery(stopReason)
                eventTracker.trackEvent(
                    TrackEvent(
                        name = "Run_stop_delivery",
                        mapOf("chosen_reason" to stopReason.title)
                    )
                )
            }
            .setNegativeButton(R.string.button_cancel)
            .build()
            .show(
                childFragmentManager,
                "confirm_dialog"
            )
    }

    private fun showStopReasonSelector(stopReasons: List<StopReason>) {
        // Registered again each time the selector opens, which replaces the earlier listener for
        // this key; results arrive in onStopReasonSelected only while the view exists.
        childFragmentManager.setFragmentResultListener("stop_reason_selector", viewLifecycleOwner, ::onStopReasonSelected)
        // An ArrayList opens the dialog even when empty, and any other list type opens it only
        // when it is non-empty.
        if (stopReasons is ArrayList || stopReasons.isNotEmpty()) {
            val dialog = StopReasonFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("stop_reasons", stopReasons as? ArrayList<StopReason>)
                }
            }
            dialog.show(childFragmentManager, "reason_for_stop_fragment")
        }
    }

    private fun onStopReasonSelected(requestKey: String, bundle: Bundle) {
        // A result without a "stop_reason" entry yields null, and no confirmation is shown.
        val stopReason: StopReason? = bundle.getParcelable("stop_reason")
        stopReason?.let { showStopConfirmation(it) }
    }

    /**
     * Receives actionsProgress, so true disables both buttons and false enables them.
     */
    private fun setActionsEnabled(inProgress: Boolean) {
        binding.apply {
            btnAction1.isEnabled = !inProgress
            btnAction2.isEnabled = !inProgress
        }
    }
}
