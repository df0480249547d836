/*
 * Shows the driver's accepted orders as cards and lets the driver cancel, fulfill, open or start a
 * run from them. registerObservers sends each view model state to bindState, which sets the
 * loading flags, rebuilds the adapter list, shows the start-run button and reacts to run-started
 * and error values. Card actions reach the fragment two ways: through the shared
 * OrderCardFulfillAction object given to every card, and through a click hook on each card's two
 * side frames. Location updates flow from locationLiveData into the view model, and the action
 * object reads them back as currentLocation.
 */
package dorsavo.driver.ui.accepted

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.FragmentAcceptedOrdersListBinding
import dorsavo.driver.ext.navigateWithDelay
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.EmptyViewHelper
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.OffsetDrawer
import dorsavo.driver.ui.global.view.divider.PaddingDrawer
import dorsavo.driver.ui.pending.ondemand.container.OnDemandOrdersContainerFragmentDirections
import dorsavo.driver.utils.location.LocationProviderLiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AcceptedOrdersListFragment : BaseFragment(R.layout.fragment_accepted_orders_list) {

    private val viewModel: AcceptedOrdersViewModel by viewModel()
    private val binding: FragmentAcceptedOrdersListBinding by viewBinding(FragmentAcceptedOrdersListBinding::bind)
    private val locationLiveData: LocationProviderLiveData by inject()

    private val ordersAdapter = FastItemAdapter<AcceptedOrderCardView>()
    /**
     * One callback object is shared by every card; each action calls the view model or navigation
     * first, then logs an analytics event under the swipe or pressed name.
     */
    private val orderCardFulfillAction = object : OrderCardFulfillAction {

        override fun cancel(order: Order) {
            viewModel.cancelOrder(order)
            eventTracker.trackEvent(
                TrackEvent(
                    name = "Orders_order_swipe",
                    params = mapOf("result" to "cancel")
                )
            )
        }

        override fun fulfill(order: Order) {
            navigateToFulfillment(order)
            eventTracker.trackEvent(
                TrackEvent(
                    name = "Orders_order_swipe",
                    params = mapOf("result" to "fulfill")
                )
            )
        }

        override fun openDetails(order: Order) {
            val direction = OnDemandOrdersContainerFragmentDirections
                .actionGlobalOrderDetailsFragment(order.externalOrderId, order)
            findNavController().navigate(direction)

            eventTracker.trackEvent(
                TrackEvent(
                    name = "Orders_order_pressed",
                    params = mapOf(
                        "order_status" to order.status,
                        "fulfill_status" to order.fulfillStatus
                    )
                )
            )
        }

        // Returns what the view model stored through setLocation, which registerObservers feeds
        // from locationLiveData.
        override val currentLocation get() = viewModel.getLocation()
    }

    override fun initViews() {
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.fetchOrders() }
        setupList(binding.rvList)
        binding.vEmptyList.tvOrderEmptyListTitle.setText(R.string.text_no_runs)
    }

    /**
     * ordersAdapter is a fragment field that outlives the view, so the RecyclerView drops its
     * adapter and layout manager before the view is destroyed.
     */
    override fun onDestroyView() {
        binding.rvList.apply {
            adapter = null
            layoutManager = null
        }
        super.onDestroyView()
    }

    private fun bindState(state: AcceptedOrdersState) {
        setLoading(state.inProgress)
        updateOrdersList(state)
        binding.fabStartRun.apply {
            val itemsCount = state.acceptedOrders.size
            // The listener is set again on every state emission, replacing the earlier one.
            setOnClickListener {
                viewModel.startRun()
            }
            // The button is shown only when at least one accepted order exists; setLoading also
            // disables it during a refresh.
            isVisible = itemsCount != 0
        }

        // The navigation runs inside handleEvent on the run-started event. The pop-up-to on main,
        // inclusive, removes that graph from the back stack so the run screen takes its place.
        state.runStartedEvent?.handleEvent {
            navigateWithDelay(
                R.id.action_global_runFragment,
                null,
                NavOptions.Builder()
                    .setPopUpTo(R.id.main, true)
                    .build()
            )
        }
        handleError(state.error)
    }

    private fun updateOrdersList(state: AcceptedOrdersState) {
        // When only X orders may be shown, keep just the first interactOrdersCount ones
        val items = state.acceptedOrders.filter { order ->
            if (viewModel.isDisplayXOrders()) {
                // The position is found by indexOf, so each order keeps its place in the full
                // list. For example, with a count of 2 and orders A, B, C, the indices 0 and 1
                // keep A and B and index 2 drops C.
                val position = state.acceptedOrders.indexOf(order)
                position != -1 && position < viewModel.getInteractOrdersCount()
            } else true
        }.map { AcceptedOrderCardView(it, orderCardFulfillAction) }
        // setNewList replaces the whole list on each state; itemAnimator is null, so no change
        // animation plays.
        ordersAdapter.setNewList(items)
    }

    /**
     * The swipe spinner follows inProgress, and the button and list stay disabled while it is
     * true.
     */
    private fun setLoading(loading: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = loading
        binding.fabStartRun.isEnabled = !loading
        binding.rvList.isEnabled = !loading
    }

    override fun registerObservers() {
        super.registerObservers()
        // Both observers use viewLifecycleOwner, so they stop with the view rather than the
        // fragment.
        viewModel.state.observe(viewLifecycleOwner) { bindState(it) }
        locationLiveData.observe(viewLifecycleOwner) { location ->
            viewModel.setLocation(LatLng(location.latitude, location.longitude))
        }
    }

    private fun navigateToFulfillment(order: Order) {
        findNavController().apply {
            val direction = OnDemandOrdersContainerFragmentDirections
                .actionPendingOrdersFragmentToNavigationFulfillment(
                    order = order
                )
            // The direction is an action defined from pendingOrdersFragment, so it is only
            // navigated when that is the current destination; from any other destination the
            // request does nothing.
            if (currentDestination?.id == R.id.pendingOrdersFragment) {
                navigate(direction)
            }
        }
    }

    private fun setupList(recyclerView: RecyclerView) {
        ordersAdapter.apply {
            // Returning false leaves the click unconsumed by this listener.
            onClickListener = { _, _, item, _ ->
                openOrderDetails(item.order)
                eventTracker.trackEvent(TrackEvent("Pending_orders_order_pressed"))
                false
            }
            // The hook binds the left and right action frames of each AcceptedOrderCardView
            // holder; other holders get the default binding.
            addEventHook(object : ClickEventHook<AcceptedOrderCardView>() {
                override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                    return if (viewHolder is AcceptedOrderCardView.ViewHolder) {
                        with(viewHolder.binding) {
                            listOf(flLeftAction, flRightAction)
                        }
                    } else {
                        super.onBindMany(viewHolder)
                    }
                }

                override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<AcceptedOrderCardView>,
                    item: AcceptedOrderCardView
                ) {
                    // Left opens fulfillment and right cancels; unlike the swipe callbacks, these
                    // taps log no analytics event.
                    when (v.id) {
                        R.id.flLeftAction -> navigateToFulfillment(item.order)
                        R.id.flRightAction -> viewModel.cancelOrder(item.order)
                    }
                }
            })
        }
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null

            // The first decoration spaces the cards by the default content padding; the second
            // adds bottom padding of 90 through PaddingDrawer.
            val cardOffset = resources.getDimensionPixelSize(R.dimen.default_content_padding)
            addItemDecoration(
                Decorator.Builder()
                    .offset(OffsetDrawer(cardOffset))
                    .build()
            )
            addItemDecoration(
                Decorator.Builder()
                    .offset(PaddingDrawer(bottom = 90))
                    .build()
            )

            adapter = ordersAdapter
            // EmptyViewHelper gets the adapter, the empty-list layout and the view lifecycle
            // owner.
            EmptyViewHelper(viewLifecycleOwner, ordersAdapter, binding.vEmptyList.clRunEmptyList)
        }
    }

    /**
     * Same navigation as openDetails in the action object; the analytics event is logged by the
     * caller instead.
     */
    private fun openOrderDetails(order: Order) {
        val direction = OnDemandOrdersContainerFragmentDirections
            .actionGlobalOrderDetailsFragment(order.externalOrderId, order)
        findNavController().navigate(direction)
    }
}
