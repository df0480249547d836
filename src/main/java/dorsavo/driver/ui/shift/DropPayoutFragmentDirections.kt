/*
 * Gives the drop payout screen access to the app's global navigation actions. Each companion
 * function calls the matching MainDirections function and returns its NavDirections, with no logic
 * of its own. The private constructor means the class is never created, so callers use only the
 * companion functions.
 */
package dorsavo.driver.ui.shift

import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

class DropPayoutFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAccessLocationFragment(): NavDirections =
        MainDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()

    fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    /**
     * The previous screen is passed on unchanged, so the menu destination gets it as a navigation
     * argument.
     */
    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        MainDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so a caller that has only the external order id can still navigate.
     * Both values are passed on as given.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null): NavDirections
        = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId,
        order)

    fun actionGlobalPendingOrdersFragment(): NavDirections =
        MainDirections.actionGlobalPendingOrdersFragment()

    fun actionGlobalPrinterListFragment(): NavDirections =
        MainDirections.actionGlobalPrinterListFragment()

    fun actionGlobalPromoFragment(): NavDirections = MainDirections.actionGlobalPromoFragment()

    fun actionGlobalRegisterPinFragment(): NavDirections =
        MainDirections.actionGlobalRegisterPinFragment()

    fun actionGlobalRunFragment(): NavDirections = MainDirections.actionGlobalRunFragment()

    fun actionGlobalSettingsFragment(): NavDirections = MainDirections.actionGlobalSettingsFragment()

    fun actionGlobalShiftFragment(): NavDirections = MainDirections.actionGlobalShiftFragment()
  }
}
