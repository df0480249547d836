/*
 * Exposes the fulfillment graph's global actions for use from the package selector screen. Each
 * function delegates to the function of the same name on NavigationFulfillmentDirections and
 * returns its NavDirections unchanged, so the arguments are handled there. None of these actions
 * passes on the packages or barcode held by this screen.
 */
package dorsavo.driver.ui.fulfillment

import androidx.navigation.NavDirections
import dorsavo.driver.NavigationFulfillmentDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

class BarcodePackageSelectorFragmentDirections {
  companion object {
    fun actionGlobalAccessLocationFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalBagFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalBagFragment()

    fun actionGlobalGpsFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalGpsFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalLoginFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalLoginFragment()

    /**
     * previousScreen is forwarded as given to the menu action.
     */
    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        NavigationFulfillmentDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so a caller that has only externalOrderId can still build the
     * action.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null): NavDirections
        = NavigationFulfillmentDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    fun actionGlobalPendingOrdersFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalPendingOrdersFragment()

    fun actionGlobalPrinterListFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalPrinterListFragment()

    fun actionGlobalPromoFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalPromoFragment()

    fun actionGlobalRegisterPinFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalRegisterPinFragment()

    fun actionGlobalRunFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalRunFragment()

    fun actionGlobalSettingsFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalSettingsFragment()

    fun actionGlobalShiftFragment(): NavDirections =
        NavigationFulfillmentDirections.actionGlobalShiftFragment()
  }
}
