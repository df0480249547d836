package dorsavo.driver.ui.pending.ondemand.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.FragmentOndemandPendingOrdersListBinding
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.EmptyViewHelper
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.OffsetDrawer
import dorsavo.driver.ui.global.view.divider.PaddingDrawer
import dorsavo.driver.ui.pending.ondemand.OnDemandPendingOrdersState
import dorsavo.driver.ui.pending.ondemand.OnDemandPendingOrdersViewModel
import dorsavo.driver.ui.pending.ondemand.container.OnDemandOrdersContainerFragmentDirections
import dorsavo.driver.ext.navigateWithDelay
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnDemandPendingOrdersListFragment :
    BaseFragment(R.layout.fragment_ondemand_pending_orders_list) {

    /**
     * Shared with the activity scope, so sibling fragments in the container see the same orders
     * and accepted state.
     */
    private val viewModel: OnDemandPendingOrdersViewModel by sharedViewModel()
    private val binding by viewBinding(FragmentOndemandPendingOrdersListBinding::bind)

    /**
     * Created once per fragment instance and outlives the view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val ordersAdapter = FastItemAdapter<OnDemandOrderCardView>()

    /**
     * Swipe callbacks passed into each card; a full swipe to the clamp both changes the order and
     * logs the swipe result.
     */
    private val onDemandSwipeCallback = object : OrderCardAcceptAction {
        override fun accept(order: Order, position: Int) {
            viewModel.acceptOrder(order)
            eventTracker.trackEvent(
                TrackEvent(
                    name = "Orders_order_swipe",
                    params = mapOf("result" to "accepted")
                )
            )
        }

        override fun decline(order: Order, position: Int) {
            viewModel.declineOrder(order)
            eventTracker.trackEvent(
                TrackEvent(
                    name = "Orders_order_swipe",
                    params = mapOf("result" to "declined")
                )
            )
        }

        override fun openDetails(order: Order) {
            openOrderDetails(order)
            trackOrderPressed(order)
        }

        override val currentLocation: LatLng?
            get() = viewModel.location
    }

    override fun initViews() = with(binding) {
        setupList(rvList)
        swipeRefreshLayout.setOnRefreshListener { viewModel.fetchOrders() }
        fabStartRun.setOnClickListener { viewModel.viewAccepted() }
    }

    /**
     * Detaching adapter and layout manager before the view is gone keeps the long-lived adapter
     * from holding the old RecyclerView.
     */
    override fun onDestroyView() {
        with(binding.rvList) {
            adapter = null
            layoutManager = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume because location access can change while the screen is in the
        // background.
        checkLocationAccess()
    }

    private fun renderState(state: OnDemandPendingOrdersState) {
        // Cards are rebuilt from state on every emission and replace the list wholesale.
        val newList = state.orders.map { order ->
            OnDemandOrderCardView(order, state.isOnDemandOffice, onDemandSwipeCallback)
        }
        ordersAdapter.setNewList(newList)

        with(binding.fabStartRun) {
            setText(resources.getString(R.string.button_view_accepted))
            // Order matters: a started run hides the button even when a new run could start or
            // accepted orders exist.
            when {
                viewModel.isRunStarted() -> {
                    hide()
                }
                state.canStartNewRun || (state.isOnDemandOffice && state.acceptedOrders.isNotEmpty()) -> {
                    show()
                }
                else -> {
                    hide()
                }
            }
        }

        setRefreshing(state.inProgress)
        handleError(state.error)
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state.observe(viewLifecycleOwner, this::renderState)
    }

    private fun setupList(rv: RecyclerView) = with(rv) {
        // Returning false leaves the click unconsumed by this listener.
        ordersAdapter.onClickListener = { _, _, item: OnDemandOrderCardView, _ ->
            openOrderDetails(item.order)
            eventTracker.trackEvent(TrackEvent("Pending_orders_order_pressed"))
            false
        }

        ordersAdapter.addEventHook(object : ClickEventHook<OnDemandOrderCardView>() {
            // Only card view holders get the two action areas bound; other holders fall back to
            // default binding.
            override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                return if (viewHolder is OnDemandOrderCardView.ViewHolder) {
                    listOf(viewHolder.binding.flLeftAction, viewHolder.binding.flRightAction)
                } else {
                    super.onBindMany(viewHolder)
                }
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<OnDemandOrderCardView>,
                item: OnDemandOrderCardView
            ) {
                when (v.id) {
                    // On-demand offices accept directly; others verify by external order id first.
                    R.id.flLeftAction -> if (item.isOnDemandOffice) {
                        viewModel.acceptOrder(item.order)
                    } else {
                        viewModel.verifyOrder(item.order.externalOrderId)
                    }
                    R.id.flRightAction -> viewModel.declineOrder(item.order)
                }
            }
        })

        layoutManager = LinearLayoutManager(context)
        // No item animator, so replacing the whole list on each state does not animate every card.
        itemAnimator = null

        val offsetSize = resources.getDimensionPixelSize(R.dimen.default_content_padding)
        addItemDecoration(
            Decorator.Builder()
                .offset(OffsetDrawer(offsetSize))
                .build()
        )
        // Extra bottom padding so the last card can scroll clear of the floating button.
        addItemDecoration(
            Decorator.Builder()
                .offset(PaddingDrawer(bottom = 90))
                .build()
        )

        adapter = ordersAdapter
        // Switches to the empty layout while the adapter has no items, bound to the view
        // lifecycle.
        EmptyViewHelper(viewLifecycleOwner, ordersAdapter, binding.vEmptyList.clRunEmptyList)
    }

    private fun trackOrderPressed(order: Order) {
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

    private fun openOrderDetails(order: Order) {
        navigateWithDelay(OnDemandOrdersContainerFragmentDirections.actionGlobalOrderDetailsFragment(order.externalOrderId, order))
    }

    private fun setRefreshing(state: Boolean) = with(binding) {
        swipeRefreshLayout.isRefreshing = state

        // Disable interaction on screen
        fabStartRun.isEnabled = !state
        // Disabling the list and button while loading blocks actions on orders that may be
        // replaced by the refresh.
        rvList.isEnabled = !state
    }
}
