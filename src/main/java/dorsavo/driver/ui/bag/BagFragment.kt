/*
 * Shows the current bag: a list of its items, a bottom sheet with ledger sections and totals, and
 * an empty view when there is nothing to show. On resume and on swipe-to-refresh it asks the
 * shared view model to fetch the current bag, and every BagState it emits goes to render. Render
 * redraws the toolbar, progress, item list, sheet, totals, empty view and error, in that order.
 * Both adapters have their lists replaced whole rather than patched.
 */
package dorsavo.driver.ui.bag

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.bag.Bag
import dorsavo.driver.data.model.bag.BagItem
import dorsavo.driver.databinding.FragmentBagBinding
import dorsavo.driver.ext.getProductType
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.manager.LedgerInfo
import dorsavo.driver.manager.LedgerSectionItem
import dorsavo.driver.ui.bag.adapter.BagInfoSectionType
import dorsavo.driver.ui.bag.adapter.BagItemView
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap
import dorsavo.driver.ui.menu.Screen
import dorsavo.driver.ui.order.view.ProductInfoFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BagFragment : BaseFragment(R.layout.fragment_bag) {

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so its state can outlive
     * this fragment's view.
     */
    private val viewModel by sharedViewModel<BagViewModel>()
    private val binding by viewBinding(FragmentBagBinding::bind)

    val bagItemsAdapter = FastItemAdapter<BagItemView>()
    val bagInfoAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    /**
     * Render calls this after setEmptyState, so for NotFound this second setEmptyState(false) wins
     * and replaces the default title with the not-found message.
     */
    override fun handleError(error: ErrorWrapper) {
        if (error is ErrorWrapper.Bag.NotFound) {
            setEmptyState(false, R.string.error_bag_not_found)
        } else {
            super.handleError(error)
        }
    }

    override fun initViews() {
        binding.content.makeOutlined()

        binding.swipeRefreshLayout.setOnRefreshListener { refreshBag() }

        binding.rvBagItems.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                Decorator.Builder()
                    .underlay(DividerDrawer(requireContext(), Gap()))
                    .build()
            )

            adapter = bagItemsAdapter
        }

        // The sheet's slide callback is registered here once per view; setupBottomSheet only
        // changes the sheet's state on each render.
        initBagInfoBottomSheet()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume reloads the bag after returning from the menu, history or
        // product info screens.
        viewModel.fetchCurrentBag()
    }

    /**
     * Called on every render, so both toolbar buttons are set up again each time; a null bag name
     * gives an empty subtitle.
     */
    private fun setupToolbar(name: String?) {
        binding.toolbar.initLeftButton(R.drawable.ic_burger_icon, callback = {
            binding.toolbar.leftButton.background = null
            val directions = BagFragmentDirections.actionGlobalMenuFragment(Screen.BAG)
            findNavController().navigate(directions)
        })
        binding.toolbar.initRightButton(R.drawable.ic_history_log_icon) {
            findNavController().navigate(R.id.action_bagFragment_to_bagHistoryFragment)
            eventTracker.trackEvent(TrackEvent("Bag_history"))
        }
        binding.toolbar.setTitle(R.string.title_bag_contents)
        binding.toolbar.setSubTitle(name ?: "")
    }

    private fun showBagItems(bag: Bag?) {
        // A null bag leaves the rows already in the adapter as they are.
        bag?.let { currentBag ->
            val views = currentBag.items.map { item ->
                BagItemView(item) { openProductInfo(item) }
            }

            bagItemsAdapter.setNewList(views)
        }
    }

    private fun openProductInfo(bagItem: BagItem) {
        // Only MMJ products open the info dialog; a tap on any other item does nothing.
        if (bagItem.product.isMmj) {
            ProductInfoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "product_type",
                        bagItem.getProductType()
                    )
                }
            }.show(
                childFragmentManager,
                "product_info_fragment"
            )
        }
    }

    /**
     * The order matters: setEmptyState runs before handleError, so an error's empty-state call can
     * override the visibility just set.
     */
    private fun render(state: BagState) {
        setupToolbar(state.bag?.name)

        showProgress(show = state.inProgress)

        showBagItems(state.bag)

        setupBottomSheet(state)

        setBagInfoTotals(state.bagInfo?.shortInfo)

        // A null bag or null item list counts as having no items.
        setEmptyState(state.bag?.items?.isNotEmpty() ?: false)

        handleError(state.error)
    }

    override fun registerObservers() {
        super.registerObservers()

        viewModel.state.observe(viewLifecycleOwner) { state ->
            render(state)
        }
    }

    private fun refreshBag() {
        viewModel.fetchCurrentBag()
    }

    private fun showProgress(show: Boolean) {
        binding.toolbar.showProgress(show)
        binding.swipeRefreshLayout.isRefreshing = show
    }

    private fun initBagInfoBottomSheet() {
        binding.includeBottomSheet.run {

            rvBagInfo.layoutManager = LinearLayoutManager(requireContext())
            rvBagInfo.adapter = bagInfoAdapter

            BottomSheetBehavior.from(clBagInfo).addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {

                    // Offsets the list's fade from the sheet's slide offset. For example, at
                    // offset 0.5 the list alpha is 0.4 and the totals alpha is 0.5. At exactly 1
                    // the list is fully opaque and the totals are invisible.
                    private val threshold = 0.1f

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Fires on every state change, including dragging and settling, not just
                        // on a user tap.
                        eventTracker.trackEvent(TrackEvent("Bag_items_statistics"))
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit.run {
                        rvBagInfo.alpha = if (slideOffset == 1f) 1f else slideOffset - threshold
                        llBagInfoTotal.alpha = (1 - slideOffset)
                    }
                })
        }
    }

    private fun setupBottomSheet(state: BagState) {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.includeBottomSheet.clBagInfo)

        // The sheet can be hidden only when there are no items; a null bag or null items makes it
        // hideable and puts it in STATE_HIDDEN, since isEmpty() != false is true for null.
        bottomSheetBehavior.isHideable = state.bag?.items?.isEmpty() ?: true
        bottomSheetBehavior.state = if (state.bag?.items?.isEmpty() != false) {
            BottomSheetBehavior.STATE_HIDDEN
        } else BottomSheetBehavior.STATE_COLLAPSED

        // The listener is replaced on each render and captures this render's behavior instance.
        binding.includeBottomSheet.clBagInfo.setOnClickListener {
            toggleBottomSheet(bottomSheetBehavior)
        }

        state.bagInfo?.let { loadBagInfoSections(it) }
        if (state.bag?.items?.isNotEmpty() == true) {
            state.bagInfo?.let { loadBagInfoSections(it) }
        }
    }

    private fun toggleBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        // Collapsed expands; every other state, including expanded, dragging or hidden, goes to
        // collapsed.
        bottomSheetBehavior.state = when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_EXPANDED

            else -> BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun loadBagInfoSections(bagInfo: LedgerInfo) {
        // Runs in the fragment's lifecycleScope, so the launched update is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            bagInfoAdapter.setNewList(
                BagInfoManager.buildBagInfoSections(
                    bagInfo.sections,
                    BagInfoSectionType.CONTENT
                )
            )
        }
    }

    /**
     * hasItems is true when there is content: it hides the empty view and reveals the header, list
     * and sheet. A null resId falls back to the default no-items title.
     */
    private fun setEmptyState(hasItems: Boolean, @StringRes resId: Int? = null) {
        // The title is set even when hasItems is true, so the default text is back in place the
        // next time the view shows.
        binding.vEmptyList.tvOrderEmptyListTitle.setText(
            resId ?: R.string.text_title_no_bag_items
        )
        binding.vEmptyList.clRunEmptyList.run {
            visibility = if (hasItems) View.GONE else View.VISIBLE
            // Alpha is reset together with visibility so the empty view is fully opaque whenever
            // it is shown.
            alpha = if (hasItems) 0f else 1f
        }

        binding.llBagItemsHeader.visibility = if (hasItems) View.VISIBLE else View.GONE
        binding.rvBagItems.visibility = if (hasItems) View.VISIBLE else View.GONE

        binding.includeBottomSheet.clBagInfo.visibility =
            if (hasItems) View.VISIBLE else View.GONE
    }

    private fun setBagInfoTotals(bagPriceInfo: LedgerSectionItem?) {
        binding.includeBottomSheet.run {
            // A null ledger item leaves the previously shown totals in place. The pcs count both
            // picks the plural form and fills the format argument, so 3 selects the form for 3 and
            // shows 3.
            bagPriceInfo?.let { ledger ->
                tvBagInfoTotalCount.text =
                    resources.getQuantityString(R.plurals.pcs, ledger.pcs, ledger.pcs)

                tvBagInfoTotalAmount.text = ledger.price.toCurrency()
            }
        }
    }

    /**
     * The root view receives the top window inset.
     */
    override fun getViewToApplyTopWindowInset(): View = binding.root
}
