/*
 * Shows the current run as a pager whose pages switch only through the toolbar's segmented
 * control, and keeps the pager and the control showing the same index. State comes from the shared
 * RunViewModel. The view model is refreshed on every resume. It is observed for the view's
 * lifetime and rendered into the title and one-shot navigation events. The page-change callback is
 * registered once the toolbar is set up, detached around programmatic page changes, and removed
 * before the view is destroyed.
 */
package dorsavo.driver.ui.run

import androidx.navigation.NavOptions
import androidx.viewpager2.widget.ViewPager2
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.databinding.FragmentRunBinding
import dorsavo.driver.ext.navigateWithDelay
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.menu.Screen
import dorsavo.driver.ui.run.adapter.RunTabPagerAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RunFragment : BaseFragment(R.layout.fragment_run) {

    private val runViewModel by sharedViewModel<RunViewModel>()

    private val binding: FragmentRunBinding by viewBinding(FragmentRunBinding::bind)
    /**
     * Mirrors the pager's page into the segmented control; it reads binding, so it must be
     * unregistered in onDestroyView before the view goes away.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.toolbar.segmentedControl.setSelectedIndex(position)
        }
    }

    override fun initViews() {
        val pager = binding.vpCurrentRun
        pager.adapter = RunTabPagerAdapter(this)
        // With swiping off, a page changes only when the segmented control sets currentItem.
        pager.isUserInputEnabled = false
        setupToolbar()
    }

    private fun renderState(state: RunState) {
        with(binding) {
            // Each event is nullable; a null event means nothing happens on this render.
            state.runCompletedEvent?.handleEvent { navigateToPendingOrders() }
            state.openOrderDetailsEvent?.handleEvent {
                eventTracker.trackEvent(TrackEvent("Run_arrived"))
                openOrderDetails(it)
            }

            // Without a run the id falls back to an empty string, so the title still formats.
            toolbar.setTitle(getString(R.string.run_number, state.run?.id ?: ""))
        }
    }

    override fun onDestroyView() {
        binding.vpCurrentRun.unregisterOnPageChangeCallback(pageChangeCallback)

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Refetching here reloads the run each time the screen returns to the foreground, such as
        // coming back from order details.
        runViewModel.fetchCurrentRun()
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.initLeftButton(R.drawable.ic_burger_icon) {
                it.background = null
                navigateWithDelay(RunFragmentDirections.actionGlobalMenuFragment(Screen.RUN))
            }
            toolbar.initRightButton(R.drawable.ic_history_log_icon) {
                navigateWithDelay(
                    RunFragmentDirections.actionRunFragmentToHistoryFragment(
                        runViewModel.getRunId()
                    )
                )
                eventTracker.trackEvent(
                    TrackEvent(
                        "Run_history",
                        mapOf("source" to if (vpCurrentRun.currentItem == 0) "route" else "ledger")
                    )
                )
            }

            toolbar.segmentedControl.setOnSelectedOptionChangeCallback {
                eventTracker.trackEvent(TrackEvent(if (it == 0) "Run_tab_route" else "Run_tab_ledger"))
                // The callback is detached while currentItem changes so the resulting
                // onPageSelected does not push the index back into the control that just changed,
                // then reattached.
                vpCurrentRun.apply {
                    unregisterOnPageChangeCallback(pageChangeCallback)
                    currentItem = it
                    registerOnPageChangeCallback(pageChangeCallback)
                }
            }

            // Registered last, after the control's listener exists; initViews sets the adapter
            // before calling setupToolbar.
            vpCurrentRun.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    private fun navigateToPendingOrders() {
        navigateWithDelay(
            if (runViewModel.isOnDemandOffice()) {
                R.id.action_global_pendingOrdersFragment
            } else {
                R.id.action_global_hubPendingOrdersListFragment
            },
            null,
            NavOptions.Builder().setPopUpTo(R.id.main, true).build(),
        )
    }

    override fun registerObservers() {
        super.registerObservers()

        with(runViewModel) {
            // Observing with viewLifecycleOwner stops renders at onDestroyView, so renderState
            // never touches a released binding.
            state.observe(viewLifecycleOwner) {
                renderState(it)
            }
        }
    }

    private fun openOrderDetails(order: Order) =
        navigateWithDelay(
            RunFragmentDirections.actionGlobalOrderDetailsFragment(order.externalOrderId, order)
        )
}
