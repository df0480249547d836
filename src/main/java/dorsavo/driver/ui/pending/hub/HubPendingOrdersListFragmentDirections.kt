/*
 * Supplies the navigation directions the hub pending orders list can follow: one screen-local
 * action to order verification, and a set of global actions that are all forwarded unchanged to
 * MainDirections. Callers hand the returned NavDirections to a navigation controller, and the
 * class itself is never instantiated.
 */
package dorsavo.driver.ui.pending.hub

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class HubPendingOrdersListFragmentDirections private constructor() {
  companion object {
    /**
     * This is the only action defined here rather than delegated; ActionOnlyNavDirections carries
     * the destination id with no arguments.
     */
    public fun actionHubPendingOrdersListFragmentToOrderVerificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hubPendingOrdersListFragment_to_orderVerificationFragment)

    public fun actionGlobalAccessLocationFragment(): NavDirections =
        MainDirections.actionGlobalAccessLocationFragment()

    public fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()

    public fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    public fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    public fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    /**
     * previousScreen is forwarded as the action's argument.
     */
    public fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        MainDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * Passes both arguments through; if the order is omitted, null is forwarded alongside the id.
     */
    public fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    public fun actionGlobalPendingOrdersFragment(): NavDirections =
        MainDirections.actionGlobalPendingOrdersFragment()

    public fun actionGlobalPrinterListFragment(): NavDirections =
        MainDirections.actionGlobalPrinterListFragment()

    public fun actionGlobalPromoFragment(): NavDirections = MainDirections.actionGlobalPromoFragment()

    public fun actionGlobalRegisterPinFragment(): NavDirections =
        MainDirections.actionGlobalRegisterPinFragment()

    public fun actionGlobalRunFragment(): NavDirections = MainDirections.actionGlobalRunFragment()

    public fun actionGlobalSettingsFragment(): NavDirections = MainDirections.actionGlobalSettingsFragment()

    public fun actionGlobalShiftFragment(): NavDirections = MainDirections.actionGlobalShiftFragment()
  }
}
