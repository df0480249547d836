/*
 * Gives the printers graph's global navigation actions under this fragment's name. Each function
 * forwards to the NavigationPrintersDirections factory of the same name and passes its arguments
 * through unchanged. That lets code written against this fragment reach the app's top-level
 * screens. The functions hold no state and build no NavDirections of their own.
 */
package dorsavo.driver.ui.printer

import androidx.navigation.NavDirections
import dorsavo.driver.NavigationPrintersDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor means the class is used only through its companion functions.
 */
class PrinterActionsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAccessLocationFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalBagFragment(): NavDirections = NavigationPrintersDirections.actionGlobalBagFragment()

    fun actionGlobalGpsFragment(): NavDirections = NavigationPrintersDirections.actionGlobalGpsFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalLoginFragment(): NavDirections = NavigationPrintersDirections.actionGlobalLoginFragment()

    /**
     * previousScreen is passed on unchanged to the menu destination.
     */
    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        NavigationPrintersDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so callers can navigate with only the external id.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null): NavDirections =
        NavigationPrintersDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    fun actionGlobalPendingOrdersFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalPendingOrdersFragment()

    fun actionGlobalPrinterListFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalPrinterListFragment()

    fun actionGlobalPromoFragment(): NavDirections = NavigationPrintersDirections.actionGlobalPromoFragment()

    fun actionGlobalRegisterPinFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalRegisterPinFragment()

    fun actionGlobalRunFragment(): NavDirections = NavigationPrintersDirections.actionGlobalRunFragment()

    fun actionGlobalSettingsFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalSettingsFragment()

    fun actionGlobalShiftFragment(): NavDirections = NavigationPrintersDirections.actionGlobalShiftFragment()
  }
}
