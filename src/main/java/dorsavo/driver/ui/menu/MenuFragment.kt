/*
 * Sets up static row titles and click handlers once the view exists, then fills each row's state
 * text from the view model's state, which is refreshed on every resume. Row taps go through open,
 * which uses the screen the menu was opened from to choose between going back and replacing the
 * menu. Locking is requested from the view model, and navigation to the PIN screen waits until the
 * state delivers the lock event.
 */
package dorsavo.driver.ui.menu

import androidx.annotation.IdRes
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.databinding.FragmentMenuBinding
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.menu.view.MenuItemView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The burger menu: shift, run, orders, bag and settings, and locking the app back to the PIN screen.
 */
class MenuFragment : BaseFragment(R.layout.fragment_menu) {

    private val viewModel by viewModel<MenuViewModel>()
    private val binding by viewBinding(FragmentMenuBinding::bind)
    /**
     * Names the screen that opened the menu; open compares each tapped row against it.
     */
    private val args by navArgs<MenuFragmentArgs>()

    /**
     * Row contents such as counts and shift state are not set here; they arrive through the state
     * observer.
     */
    override fun initViews() = with(binding) {
        toolbar.setTitle(R.string.title_menu)
        toolbar.initLeftButton(R.drawable.ic_menu_close) {
            eventTracker.trackEvent(TrackEvent("Burger_menu_closed"))
            findNavController().navigateUp()
        }
        miShift.setTitle(R.string.menu_my_shift)
        miRun.setTitle(R.string.menu_my_run)
        miOrders.setTitle(R.string.menu_pending_orders)
        miBag.setTitle(R.string.title_bag_contents)
        miSettings.setTitle(R.string.title_settings)
        // The bag belongs to on-demand offices only.
        miBag.setVisibility(viewModel.isOnDemandOffice())

        miShift.setOnClickListener { open(Screen.SHIFT, R.id.action_global_shiftFragment, "Burger_menu_my_shift") }
        miRun.setOnClickListener { open(Screen.RUN, R.id.action_global_runFragment, "Burger_menu_my_run") }
        miOrders.setOnClickListener {
            // Either screen is tracked as PENDING_ORDERS, so either one counts as the screen to
            // return to when it opened the menu.
            val action = if (viewModel.isOnDemandOffice()) R.id.action_global_pendingOrdersFragment
            else R.id.action_global_hubPendingOrdersListFragment
            open(Screen.PENDING_ORDERS, action, "Burger_menu_orders")
        }
        miBag.setOnClickListener { open(Screen.BAG, R.id.action_global_bagFragment, "Burger_menu_bag") }
        // Settings bypasses open: it never checks previousScreen and does not pop the menu, so
        // going back from settings returns here.
        miSettings.setOnClickListener {
            eventTracker.trackEvent(TrackEvent("Burger_menu_settings"))
            findNavController().navigate(MenuFragmentDirections.actionGlobalSettingsFragment())
        }
        btnLock.setOnClickListener {
            eventTracker.trackEvent(TrackEvent("Burger_menu_logout"))
            // No navigation here; it happens when the state later delivers lockEvent.
            viewModel.lockApp()
        }
        eventTracker.trackEvent(TrackEvent("Burger_menu_opened"))
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so counts are current after coming back from a screen opened
        // over the menu.
        viewModel.refreshMenu()
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state.menu.forEach(::renderItem)
            // A locked app goes back to the PIN screen with nothing left behind it.
            state.lockEvent?.handleEvent {
                // popUpTo main, inclusive, removes the whole main graph from the back stack before
                // showing the PIN screen.
                findNavController().navigate(
                    R.id.action_global_registerPinFragment, null,
                    NavOptions.Builder().setPopUpTo(R.id.main, true).build()
                )
            }
            handleError(state.error)
        }
    }

    /**
     * Maps each item type to its own fixed row, fills that row's state text and then sets its
     * enabled state; the bag row gets only the enabled state.
     */
    private fun renderItem(item: MenuItem) = with(binding) {
        val view: MenuItemView = when (item) {
            is MenuItem.MenuShift -> miShift.apply {
                // The open or closed text is followed by " · " and the driver's name, or by
                // nothing when the name is empty.
                getStateView().text = getString(
                    if (item.isOpen) R.string.shift_open else R.string.shift_closed
                ) + if (item.driverName.isEmpty()) "" else " · ${item.driverName}"
            }
            is MenuItem.MenuRun -> miRun.apply { getStateView().text = "${item.verifiedCount}/${item.totalCount}" }
            is MenuItem.MenuOrders -> miOrders.apply { getStateView().text = item.count.toString() }
            MenuItem.MenuBag -> miBag
        }
        view.setMenuEnabled(item.enabled)
    }

    /**
     * The screen the menu was opened from is only returned to; any other one replaces the menu.
     */
    private fun open(screen: Screen, @IdRes action: Int, event: String) {
        eventTracker.trackEvent(TrackEvent(event))
        if (screen == args.previousScreen) {
            findNavController().navigateUp()
        } else {
            findNavController().navigate(
                action, null, NavOptions.Builder().setPopUpTo(R.id.menuFragment, true).build()
            )
        }
    }
}
