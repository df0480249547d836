/*
 * Exposes the navigation actions available from the pending orders help destination as
 * NavDirections factories. It defines no actions of its own. Each companion method forwards to the
 * matching MainDirections function and returns its result, so ids and arguments are defined there.
 * The private constructor leaves the companion object as the only entry point.
 */
package dorsavo.driver.ui.pending.ondemand.container

import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

public class OnDemandPendingOrdersHelpFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalAccessLocationFragment(): NavDirections =
        MainDirections.actionGlobalAccessLocationFragment()

    public fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    public fun actionGlobalRunFragment(): NavDirections = MainDirections.actionGlobalRunFragment()

    public fun actionGlobalPendingOrdersFragment(): NavDirections =
        MainDirections.actionGlobalPendingOrdersFragment()

    public fun actionGlobalPromoFragment(): NavDirections = MainDirections.actionGlobalPromoFragment()

    public fun actionGlobalSettingsFragment(): NavDirections =
        MainDirections.actionGlobalSettingsFragment()

    /**
     * previousScreen is passed through unchanged to MainDirections.
     */
    public fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        MainDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * externalOrderId is required and order defaults to null; both are forwarded unchanged.
     */
    public fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    public fun actionGlobalShiftFragment(): NavDirections = MainDirections.actionGlobalShiftFragment()

    public fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    public fun actionGlobalPrinterListFragment(): NavDirections =
        MainDirections.actionGlobalPrinterListFragment()

    public fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    public fun actionGlobalRegisterPinFragment(): NavDirections =
        MainDirections.actionGlobalRegisterPinFragment()

    public fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()
  }
}
