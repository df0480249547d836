/*
 * Shows the hub's pending orders as a card list the driver can refresh, verify from and start a
 * run from. The view model's state LiveData drives the screen: each emission rebuilds the cards,
 * toolbar, start-run button and loading state, and handles one-shot events for a started run and
 * for unverified orders. Location fixes go from the injected LocationProviderLiveData into the
 * view model, and cards read the location back through the shared callback. Verification is
 * requested both from a card's confirm callback and from its left action button.
 */
package dorsavo.driver.ui.pending.hub

import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.FragmentHubPendingOrdersListBinding
import dorsavo.driver.ext.navigateWithDelay
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import dorsavo.driver.ui.global.view.EmptyViewHelper
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.OffsetDrawer
import dorsavo.driver.ui.global.view.divider.PaddingDrawer
import dorsavo.driver.ui.menu.Screen
import dorsavo.driver.ui.run.RunFragmentDirections
import dorsavo.driver.utils.location.LocationProviderLiveData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HubPendingOrdersListFragment :
    BaseFragment(R.layout.fragment_hub_pending_orders_list) {

    private val bindingDelegate =
        viewBinding(FragmentHubPendingOrdersListBinding::bind)

    private val viewModel: HubPendingOrdersViewModel by viewModel()
    private val locationLiveData: LocationProviderLiveData by inject()

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView for that reason.
     */
    private val orderAdapter = FastItemAdapter<HubOrderCardView>()

    /**
     * One instance is handed to every card. Confirm ignores the position and verifies by
     * externalOrderId, and the location is whatever the view model last stored from the observer
     * in registerObservers.
     */
    private val hubSwipeCallback = object : OrderCardHubConfirmAction {
        override fun openDetails(order: Order) {
            openOrderDetails(order)
            trackOrderPressed(order)
        }

        override fun confirm(order: Order, position: Int) {
            viewModel.verifyOrder(order.externalOrderId)
        }

        override val currentLocation: LatLng?
            get() = viewModel.getLocation()
    }

    private val binding by bindingDelegate

    override fun initViews() {
        binding.rvList.run {
            setupRecyclerView(this)

            binding.swipeRefreshLayout.setOnRefreshListener { fetchOrdersOnRefresh() }

            binding.fabStartRun.setOnClickListener { onStartRunClick(it) }
        }
    }

    override fun onDestroyView() {
        binding.rvList.run {
            // The adapter is a fragment field, so clearing it here stops the destroyed
            // RecyclerView from staying registered with it.
            adapter = null
            layoutManager = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only when the view is first created.
        checkLocationAccess()
    }

    private fun renderState(state: HubPendingOrdersState) {
        // The whole list is replaced on each state; item animations are turned off in
        // setupRecyclerView, so the swap is not animated.
        state.orders.map { order ->
            HubOrderCardView(order, hubSwipeCallback, viewModel.isSkipOrderScanInHub())
        }.also { orders ->
            orderAdapter.setNewList(orders, false)
        }

        // A null run counts as not started, which keeps the scan button visible.
        setupToolbar(isRunStarted = state.run?.isStarted == true)

        state.apply {
            binding.fabStartRun.apply {
                if (canStartNewRun) show() else hide()
            }
            // Popping up to main inclusively clears the back stack through main, so Back from the
            // run screen does not come back here.
            runStartedEvent?.handleEvent {
                navigateWithDelay(
                    R.id.action_global_runFragment,
                    null,
                    NavOptions.Builder().setPopUpTo(R.id.main, true).build()
                )
            }
            // Continue calls proceedStartRun; Cancel just dismisses and the run is not started.
            notAllOrdersVerifiedEvent?.handleEvent {
                showNotScannedDialog()
            }
        }
        // While a request is in progress, the start-run button and the list are disabled, which
        // blocks repeated taps on start.
        setLoading(state.inProgress)
        handleError(state.error)
    }

    private fun onStartRunClick(view: View) {
        viewModel.startRun()
        eventTracker.trackEvent(TrackEvent("Pending_orders_start_run"))
    }

    private fun showNotScannedDialog() {
        ConfirmationDialog.Builder().apply {
            setNegativeButton(R.string.button_cancel)
            setMessage(getString(R.string.text_some_orders_not_scanned))
            setPositiveButton(R.string.button_continue, R.color.button_dialog_green) {
                viewModel.proceedStartRun()
            }
            setIcon(R.drawable.dialog_alert_icon)
        }.build().show(childFragmentManager, "start run dialog")
    }

    private fun setLoading(shouldShow: Boolean) {
        binding.run {
            swipeRefreshLayout.isRefreshing = shouldShow
            fabStartRun.isEnabled = !shouldShow
            rvList.isEnabled = !shouldShow
        }
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
        // Each fix is converted to LatLng before it is stored in the view model.
        locationLiveData.observe(viewLifecycleOwner) { location ->
            viewModel.setLocation(LatLng(location.latitude, location.longitude))
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Returns false, so the click is not reported as consumed.
        orderAdapter.onClickListener = { _, _, item, _ ->
            openOrderDetails(item.order)
            eventTracker.trackEvent(TrackEvent("Pending_orders_order_pressed"))
            false
        }

        orderAdapter.addEventHook(object : ClickEventHook<HubOrderCardView>() {
            // Binds the click hook to both action frames of each card, but onClick acts only on
            // flLeftAction.
            override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                return when (viewHolder) {
                    is HubOrderCardView.ViewHolder -> {
                        viewHolder.binding.run {
                            listOf(flLeftAction, flRightAction)
                        }
                    }
                    else -> super.onBindMany(viewHolder)
                }
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<HubOrderCardView>,
                item: HubOrderCardView,
            ) {
                when (v.id) {
                    R.id.flLeftAction -> {
                        viewModel.verifyOrder(item.order.externalOrderId)
                    }
                }
            }

        })

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null

            // Every item gets the default content padding as its offset, plus a second padding
            // decoration.
            resources.getDimensionPixelSize(R.dimen.default_content_padding)
                .also {
                    addItemDecoration(Decorator.Builder().offset(OffsetDrawer(it)).build())
                    addItemDecoration(Decorator.Builder().offset(PaddingDrawer(0, 90)).build())
                }

            adapter = orderAdapter

            // Bound to the view lifecycle, so it is built again with each new view.
            EmptyViewHelper(
                lifecycleOwner = viewLifecycleOwner,
                adapter = orderAdapter,
                view = binding.vEmptyList.clRunEmptyList
            )
        }
    }

    private fun setupToolbar(isRunStarted: Boolean) {
        binding.toolbar.apply {
            // INVISIBLE rather than GONE keeps the button's space, so the toolbar layout does not
            // shift when a run starts.
            rightButton.visibility = if (isRunStarted) View.INVISIBLE else View.VISIBLE
            setTitle(R.string.title_pending_orders)
            initLeftButton(R.drawable.ic_burger_icon) { button ->
                button.background = null
                // Opens the menu and passes PENDING_ORDERS as the screen it was opened from.
                navigateWithDelay(RunFragmentDirections.actionGlobalMenuFragment(Screen.PENDING_ORDERS))
            }
            initRightButton(R.drawable.ic_barcode_scan) { button ->
                findNavController().navigate(R.id.action_hubPendingOrdersListFragment_to_orderVerificationFragment)
                eventTracker.trackEvent(TrackEvent("Pending_orders_scan"))
            }
        }
    }

    private fun trackOrderPressed(order: Order) {
        eventTracker.trackEvent(
            TrackEvent(
                "Orders_order_pressed",
                mapOf(
                    "order_status" to order.status,
                    "fulfill_status" to order.fulfillStatus
                )
            )
        )
    }

    /**
     * Passes both the id and the whole order object to the details screen.
     */
    private fun openOrderDetails(order: Order) {
        navigateWithDelay(
            HubPendingOrdersListFragmentDirections.actionGlobalOrderDetailsFragment(
                externalOrderId = order.externalOrderId,
                order = order
            )
        )
    }

    private fun fetchOrdersOnRefresh() {
        viewModel.fetchOrders()
    }

}
