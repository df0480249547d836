/*
 * Exposes the app's global navigation actions to destinations in this graph. Each function
 * forwards its arguments unchanged to the MainDirections function of the same name, so it returns
 * exactly the NavDirections that MainDirections builds. None of them holds state or adds
 * arguments, and any change to an action's arguments is made in MainDirections.
 */
package dorsavo.driver

import androidx.navigation.NavDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class NavigationActivationDirections private constructor() {
  companion object {
    /**
     * order defaults to null here as well, matching the MainDirections signature it forwards to.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    fun actionGlobalAccessLocationFragment(): NavDirections =
        MainDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()

    fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        MainDirections.actionGlobalMenuFragment(previousScreen)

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
