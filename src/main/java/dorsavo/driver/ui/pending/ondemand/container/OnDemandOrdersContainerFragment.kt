/*
 * Shows on-demand orders in a two-page pager, with page 0 for pending orders and page 1 for
 * accepted ones. Swiping is turned off, so the page changes only through the toolbar's segmented
 * control or through state events. The shared view model receives device locations. It emits
 * events that switch to the accepted page or open the run screen. A page-change callback copies
 * the pager position back into the control, and it is detached while the control itself moves the
 * pager.
 */
package dorsavo.driver.ui.pending.ondemand.container

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.model.LatLng
import dorsavo.analytics.TrackEvent
import dorsavo.driver.databinding.FragmentOndemandOrdersContainerBinding
import dorsavo.driver.ext.navigateWithDelay
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.menu.Screen
import dorsavo.driver.ui.pending.ondemand.OnDemandPendingOrdersState
import dorsavo.driver.ui.pending.ondemand.OnDemandPendingOrdersViewModel
import dorsavo.driver.ui.run.RunFragmentDirections
import dorsavo.driver.utils.location.LocationProviderLiveData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import dorsavo.driver.R

class OnDemandOrdersContainerFragment :
    BaseFragment(R.layout.fragment_ondemand_orders_container) {

    /**
     * Scoped to the activity through Koin, so other fragments in the same activity can share this
     * state.
     */
    private val viewModel: OnDemandPendingOrdersViewModel by sharedViewModel()

    private val binding by viewBinding(FragmentOndemandOrdersContainerBinding::bind)

    private val locationProvider: LocationProviderLiveData by inject()

    // Keeps the segmented control in sync with the pager
    private val onPageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.toolbar.segmentedControl.setSelectedIndex(position, false)
        }
    }

    override fun initViews() = with(binding) {
        viewPager.adapter = OnDemandOrdersPagerAdapter(this@OnDemandOrdersContainerFragment)
        // With swiping off, the page moves only through the segmented control or
        // viewAcceptedEvent.
        viewPager.isUserInputEnabled = false
        setupToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than initViews, so it runs once per fragment instance and not
        // each time the view is recreated.
        viewModel.initGlobalInfo()
    }

    override fun onDestroyView() {
        // The callback reads binding, so it is removed before the view goes away.
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangedCallback)
        super.onDestroyView()
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
        // Observing with viewLifecycleOwner stops location updates once the view is destroyed.
        locationProvider.observe(viewLifecycleOwner) {
            viewModel.setLocation(LatLng(it.latitude, it.longitude))
        }
    }

    private fun handleState(state: OnDemandPendingOrdersState) {
        state.run {
            // Index 1 is the accepted page, and the switch is animated.
            viewAcceptedEvent?.handleEvent { binding.viewPager.setCurrentItem(1, true) }
            // Pops the back stack up to and including the main destination, so pressing back does
            // not return to these orders.
            runStartedEvent?.handleEvent {
                navigateWithDelay(
                    R.id.action_global_runFragment,
                    null,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.main, true)
                        .build()
                )
            }
        }
    }

    private fun setupToolbar() = with(binding) {
        toolbar.setTitle(R.string.menu_pending_orders)
        toolbar.initLeftButton(R.drawable.ic_burger_icon) {
            it.background = null
            findNavController().navigate(
                RunFragmentDirections.actionGlobalMenuFragment(
                    Screen.PENDING_ORDERS
                )
            )
        }
        toolbar.initRightButton(R.drawable.ic_question_mark) { showHelp() }
        toolbar.setSegmentedControlVisibility(true)
        // The callback is detached while the control moves the pager, so onPageSelected does not
        // write the same index back into the control. It is reattached right after.
        toolbar.segmentedControl.setOnSelectedOptionChangeCallback { page ->
            viewPager.unregisterOnPageChangeCallback(onPageChangedCallback)
            viewPager.currentItem = page
            viewPager.registerOnPageChangeCallback(onPageChangedCallback)
            eventTracker.trackEvent(
                TrackEvent(if (page == 0) "Orders_tab_pending" else "Orders_tab_accepted")
            )
        }
        // Registered here for the first time, so pager moves that come from events also update the
        // control.
        viewPager.registerOnPageChangeCallback(onPageChangedCallback)
    }

    private fun showHelp() {
        // The index is read once, so the help screen and the tracked source always match. Page 0
        // maps to PENDING and "pending", and any other page maps to ACCEPTED and "accepted".
        val currentPageIndex = binding.viewPager.currentItem
        findNavController().navigate(
            OnDemandOrdersContainerFragmentDirections
                .actionPendingOrdersFragmentToPendingOrdersHelpFragment(
                    if (currentPageIndex == 0) PendingHelpScreen.PENDING else PendingHelpScreen.ACCEPTED
                )
        )
        eventTracker.trackEvent(
            TrackEvent(
                "Tutorial_opened", mapOf(
                    "source" to if (currentPageIndex == 0) "pending" else "accepted"
                )
            )
        )
    }
}
