/*
 * Exposes the global actions of the fulfillment navigation graph under this fragment's name. Each
 * function returns the NavDirections built by NavigationFulfillmentDirections, with its arguments
 * passed through unchanged. Code for the help dialog can therefore navigate through
 * FulfillmentHelpFragmentDirections without naming the graph-level class. No function holds state,
 * so they can be called in any order.
 */
package dorsavo.driver.ui.fulfillment

import androidx.navigation.NavDirections
import dorsavo.driver.NavigationFulfillmentDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor leaves the companion object as the only way in, so the class serves
 * purely as a namespace for these action factories.
 */
class FulfillmentHelpFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalAccessLocationFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalAccessLocationFragment()

    public fun actionGlobalBagFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalBagFragment()

    public fun actionGlobalGpsFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalGpsFragment()

    public fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalHubPendingOrdersListFragment()

    public fun actionGlobalLoginFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalLoginFragment()

    /**
     * previousScreen is forwarded as-is as the argument of the menu action.
     */
    public fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        NavigationFulfillmentDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so a call such as actionGlobalOrderDetailsFragment(42) builds
     * directions carrying 42 and a null order; both values go straight to the graph-level action.
     */
    public fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections = NavigationFulfillmentDirections.actionGlobalOrderDetailsFragment(
        externalOrderId, order)

    public fun actionGlobalPendingOrdersFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalPendingOrdersFragment()

    public fun actionGlobalPrinterListFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalPrinterListFragment()

    public fun actionGlobalPromoFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalPromoFragment()

    public fun actionGlobalRegisterPinFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalRegisterPinFragment()

    public fun actionGlobalRunFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalRunFragment()

    public fun actionGlobalSettingsFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalSettingsFragment()

    public fun actionGlobalShiftFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalShiftFragment()
  }
}
