/*
 * Lists the global navigation actions that can be taken from the Sweede PIN screen. Each function
 * forwards its arguments unchanged to the function of the same name in
 * NavigationCheckoutDirections and returns that NavDirections. The private constructor leaves the
 * companion functions as the only way to use it. Keeping the names identical lets call sites in
 * this screen read the same as those in other checkout screens.
 */
package dorsavo.driver.ui.checkout

import androidx.navigation.NavDirections
import dorsavo.driver.NavigationCheckoutDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

class SweedePinFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalAccessLocationFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalAccessLocationFragment()

    /**
     * order defaults to null, so callers holding only the external order id can navigate without
     * loading the order first.
     */
    public fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections = NavigationCheckoutDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    /**
     * previousScreen is passed through so the menu knows which screen it was opened from.
     */
    public fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections
        = NavigationCheckoutDirections.actionGlobalMenuFragment(previousScreen)

    public fun actionGlobalGpsFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalGpsFragment()

    public fun actionGlobalBagFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalBagFragment()

    public fun actionGlobalRunFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalRunFragment()

    public fun actionGlobalPendingOrdersFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPendingOrdersFragment()

    public fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalHubPendingOrdersListFragment()

    public fun actionGlobalLoginFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalLoginFragment()

    public fun actionGlobalShiftFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalShiftFragment()

    public fun actionGlobalPromoFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPromoFragment()

    public fun actionGlobalSettingsFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalSettingsFragment()

    public fun actionGlobalPrinterListFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPrinterListFragment()

    public fun actionGlobalRegisterPinFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalRegisterPinFragment()
  }
}
