/*
 * Shows the history of the current bag as a list, with a bottom sheet that summarises the bag's
 * ledger. The data comes from a BagViewModel that Koin shares with the hosting activity.
 * fetchBagHistory is called on every resume and on every pull-to-refresh. A single state observer
 * then refreshes the toolbar, the progress indicators, the history list, the sheet contents and
 * the totals, and it passes any error on. The sheet's slide callback cross-fades the section list
 * against the totals row as the user drags.
 */
package dorsavo.driver.ui.bag

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter

import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.databinding.FragmentBagHistoryBinding
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.manager.LedgerInfo
import dorsavo.driver.manager.LedgerSectionItem
import dorsavo.driver.ui.bag.adapter.BagHistoryItemView
import dorsavo.driver.ui.bag.adapter.BagInfoSectionType
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.EmptyViewHelper
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.PaddingDrawer

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BagHistoryFragment : BaseFragment(R.layout.fragment_bag_history) {

  private val viewModel: BagViewModel by sharedViewModel()

  private val binding by viewBinding(FragmentBagHistoryBinding::bind)

  private val bagHistoryAdapter = FastItemAdapter<BagHistoryItemView>()
  private val bagInfoAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

  override fun getViewToApplyTopWindowInset() = binding.root

  /**
   * A missing bag or missing history is swallowed and shows nothing; every other error goes to the
   * base handling.
   */
  override fun handleError(error: ErrorWrapper) {
    when (error) {
      is ErrorWrapper.Bag.NotFound, is ErrorWrapper.Bag.HistoryNotFound -> return
      else -> super.handleError(error)
    }
  }

  override fun initViews() {
    binding.content.makeOutlined()
    binding.swipeRefreshLayout.setOnRefreshListener {
      viewModel.fetchBagHistory()
    }
    EmptyViewHelper(
        viewLifecycleOwner,
        bagHistoryAdapter,
        binding.vEmptyList.clRunEmptyList,
    ).apply {
      // The empty-list layout gets a history-specific title here.
      binding.vEmptyList.tvOrderEmptyListTitle.setText(R.string.text_title_no_bag_history)
    }
    with(binding.rvList) {
      layoutManager = LinearLayoutManager(context)
      addItemDecoration(Decorator.Builder().offset(PaddingDrawer(20, 60)).build())
      adapter = bagHistoryAdapter
    }
    initBagInfoBottomSheet()
  }

  override fun onResume() {
    super.onResume()
    viewModel.fetchBagHistory()
  }

  override fun registerObservers() {
    super.registerObservers()
    // Each emission re-applies every part of the screen from the state, in this order, and ends
    // with its error.
    viewModel.state.observe(viewLifecycleOwner) { state ->
      setupToolbar(state.bag?.name.orEmpty())
      // One flag drives both the toolbar spinner and the swipe-refresh indicator, so a
      // pull-to-refresh spinner stops when the history load finishes.
      showProgress(state.historyInProgress)
      with(bagHistoryAdapter) {
        setNewList(state.bagHistory)
      }
      updateBagInfoSheet(state)
      // When shortInfo is null, the totals row keeps its previous text.
      showBagInfoTotals(state.bagHistoryInfo?.shortInfo)
      handleError(state.error)
    }
  }

  private fun showProgress(progress: Boolean) = with(binding) {
    toolbar.showProgress(progress)
    swipeRefreshLayout.isRefreshing = progress
  }

  private fun initBagInfoBottomSheet() {
    with(binding.includeBottomSheet) {
      rvBagInfo.apply {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = bagInfoAdapter
      }
      val bottomSheet = BottomSheetBehavior.from(this.clBagInfo)
      bottomSheet.addBottomSheetCallback(
          object : BottomSheetBehavior.BottomSheetCallback() {

            private val alphaOffset = 0.1f

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
              // At full expansion the list is fully opaque; otherwise its alpha trails the slide
              // offset by 0.1. For example, offset 0.5 gives the list alpha 0.4 while the totals
              // row gets 0.5, so the totals fade out as the list fades in.
              rvBagInfo.alpha = if (slideOffset == 1f) 1f else slideOffset - alphaOffset
              llBagInfoTotal.alpha = 1 - slideOffset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
              // NO_OP
            }
          }
      )
    }
  }

  private fun updateBagInfoSheet(bagState: BagState) {
    val behavior = BottomSheetBehavior.from(binding.includeBottomSheet.clBagInfo)
    val containsItems = bagState.bag?.items.orEmpty().isNotEmpty()
    // The sheet can be hidden only when the bag has no items; with items it is set to collapsed,
    // which shows the totals row. Because this runs on every state emission, a refresh returns an
    // expanded sheet to collapsed.
    behavior.isHideable = !containsItems
    behavior.state =
        if (containsItems) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
    binding.includeBottomSheet.clBagInfo.setOnClickListener { view -> toggleBottomSheet(behavior, view) }
    if (containsItems) {
      // Sections load only for a bag with items, so an empty bag leaves the sheet's list as it
      // was.
      loadBagInfoSections(bagState.bagHistoryInfo)
    }
  }

  private fun loadBagInfoSections(historyInfo: LedgerInfo?) {
    historyInfo?.let { ledgerInfo ->
      lifecycleScope.launch {
        bagInfoAdapter.setNewList(
            BagInfoManager.buildBagInfoSections(ledgerInfo.sections, BagInfoSectionType.HISTORY),
        )
      }
    }
  }

  private fun showBagInfoTotals(totalSection: LedgerSectionItem?) {
    totalSection?.let { totals ->
      with(binding.includeBottomSheet) {
        // getQuantityString picks the plural form from pcs and also formats pcs into the text, so
        // 1 piece and 5 pieces each get their own wording.
        tvBagInfoTotalCount.text = resources.getQuantityString(
            R.plurals.pcs, totals.pcs, totals.pcs
        )
        tvBagInfoTotalAmount.text = totals.price.toCurrency()
      }
    }
  }

  private fun setupToolbar(name: String?) {
    val toolbar = binding.toolbar
    toolbar.setTitle(R.string.title_bag_history)
    toolbar.setSubTitle(name.orEmpty())
    toolbar.initLeftButton(R.drawable.ic_back_arrow_icon) {
      eventTracker.trackEvent(TrackEvent("Bag_history_back"))
      toolbar.findNavController().navigateUp()
    }
  }

  private fun toggleBottomSheet(behavior: BottomSheetBehavior<*>, view: View) {
    // Only the collapsed state expands; any other state, including expanded or hidden, is set to
    // collapsed.
    behavior.state =
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
          BottomSheetBehavior.STATE_EXPANDED
        } else {
          BottomSheetBehavior.STATE_COLLAPSED
        }
  }
}
