/*
 * Shows the current run's completed orders as a list of cards, fed by a run history view model
 * shared at activity scope through Koin. Each state update rebuilds every card from the orders and
 * the history items with the same external order id, then replaces the whole adapter list. Tapping
 * a card or its details action opens order details and logs an analytics event, and
 * pull-to-refresh asks the view model to fetch the current run again.
 */
package dorsavo.driver.ui.history.orders

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.mikepenz.fastadapter.adapters.FastItemAdapter

import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.FragmentCompletedOrdersListBinding
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.EmptyViewHelper
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.OffsetDrawer
import dorsavo.driver.ui.global.view.divider.PaddingDrawer
import dorsavo.driver.ui.history.HistoryFragmentDirections
import dorsavo.driver.ui.history.RunHistoryState
import dorsavo.driver.ui.history.RunHistoryViewModel
import dorsavo.driver.ui.pending.OrderCardAction

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CompletedOrdersListFragment : BaseFragment(R.layout.fragment_completed_orders_list) {

    private val viewModel: RunHistoryViewModel by sharedViewModel()
    private val binding by viewBinding(FragmentCompletedOrdersListBinding::bind)
    /**
     * The adapter is a fragment field and outlives the view, so the same instance is reattached to
     * each new RecyclerView and must be detached in onDestroyView.
     */
    private val adapter: FastItemAdapter<CompletedOrderCardView> = FastItemAdapter()

    override fun initViews() = with(binding) {
        swipeRefreshLayout.setOnRefreshListener { viewModel.fetchCurrentRun() }
        rvList.run {
            setupRecyclerView(this)
        }
        vEmptyList.tvOrderEmptyListTitle.setText(R.string.text_no_completed_orders)
    }

    override fun registerObservers() {
        super.registerObservers()
        // Observing with viewLifecycleOwner stops renders once the view is destroyed, so
        // renderState never touches a dead binding.
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
    }

    private fun renderState(state: RunHistoryState) {
        showRefreshing(state.inProgress)
        val cardModels = state.orders.map {
            // Every order scans all history items. An order with no matching items still gets a
            // card, with an empty item list.
            val items = state.historyItems.filter { item -> it.externalOrderId == item.externalOrderId }
            CompletedOrderCardView(it, items, actionCallback)
        }
        adapter.setNewList(cardModels)
    }

    override fun onDestroyView() {
        binding.rvList.run {
            // Detaching the adapter and layout manager keeps the fragment-lived adapter from
            // holding the destroyed RecyclerView.
            adapter = null
            layoutManager = null
        }
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Returning false tells FastAdapter the click was not consumed.
        adapter.onClickListener = { _, _, item, _ ->
            openOrderDetails(item.order)
            eventTracker.trackEvent(TrackEvent("Pending_orders_order_pressed"))
            false
        }
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            val defaultContentPadding = resources.getDimensionPixelSize(R.dimen.default_content_padding)
            addItemDecoration(Decorator.Builder().offset(OffsetDrawer(defaultContentPadding)).build())
            val bottomPadding = 90
            addItemDecoration(Decorator.Builder().offset(PaddingDrawer(bottom = bottomPadding)).build())
            adapter = this@CompletedOrdersListFragment.adapter
            EmptyViewHelper(viewLifecycleOwner, this@CompletedOrdersListFragment.adapter, binding.vEmptyList.clRunEmptyList)
        }
    }

    private val actionCallback = object : OrderCardAction {
        override fun openDetails(order: Order) {
            openOrderDetails(order)
            eventTracker.trackEvent(TrackEvent("Ledger_order_pressed", mapOf("order_status" to order.state)))
        }

        // Null is passed here, so these cards have no location to use.
        override val currentLocation: LatLng? = null
    }

    private fun openOrderDetails(order: Order) =
        HistoryFragmentDirections
            .actionGlobalOrderDetailsFragment(order.externalOrderId, order)
            .let { findNavController().navigate(it) }

    private fun showRefreshing(refreshing: Boolean) = with(binding) {
        swipeRefreshLayout.isRefreshing = refreshing
        // The list is disabled while a refresh runs and re-enabled when state.inProgress turns
        // false.
        rvList.isEnabled = !refreshing
    }

}
