/*
 * Exposes the printers graph's global navigation actions under this fragment's name. Each
 * companion function only forwards to the matching NavigationPrintersDirections function and
 * returns its NavDirections unchanged. The private constructor means callers use the companion
 * functions without creating an instance. Arguments pass straight through, so argument rules are
 * those of the generated graph directions.
 */
package dorsavo.driver.ui.printer

import androidx.navigation.NavDirections
import dorsavo.driver.NavigationPrintersDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

class PrinterListFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAccessLocationFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalBagFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalBagFragment()

    fun actionGlobalGpsFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalGpsFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalLoginFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalLoginFragment()

    /**
     * previousScreen is forwarded unchanged to the menu destination.
     */
    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        NavigationPrintersDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so callers may pass just the external id.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null): NavDirections =
        NavigationPrintersDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    fun actionGlobalPendingOrdersFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalPendingOrdersFragment()

    fun actionGlobalPrinterListFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalPrinterListFragment()

    fun actionGlobalPromoFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalPromoFragment()

    fun actionGlobalRegisterPinFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalRegisterPinFragment()

    fun actionGlobalRunFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalRunFragment()

    fun actionGlobalSettingsFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalSettingsFragment()

    fun actionGlobalShiftFragment(): NavDirections =
        NavigationPrintersDirections.actionGlobalShiftFragment()
  }
}
