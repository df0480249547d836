/*
 * Gives GpsFragment its navigation actions. Each companion function returns the NavDirections that
 * MainDirections builds for the matching global action, so code on this screen can navigate
 * without referring to MainDirections.
 */
package dorsavo.driver.ui.global

import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class GpsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalGpsFragment(): NavDirections =
        MainDirections.actionGlobalGpsFragment()

    fun actionGlobalLoginFragment(): NavDirections =
        MainDirections.actionGlobalLoginFragment()

    /**
     * previousScreen is forwarded unchanged to the menu action.
     */
    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        MainDirections.actionGlobalMenuFragment(previousScreen)

    fun actionGlobalPendingOrdersFragment(): NavDirections =
        MainDirections.actionGlobalPendingOrdersFragment()

    fun actionGlobalAccessLocationFragment(): NavDirections =
        MainDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalPromoFragment(): NavDirections =
        MainDirections.actionGlobalPromoFragment()

    /**
     * order defaults to null, so callers that have only the external id can pass it alone.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    fun actionGlobalShiftFragment(): NavDirections =
        MainDirections.actionGlobalShiftFragment()

    fun actionGlobalRunFragment(): NavDirections =
        MainDirections.actionGlobalRunFragment()

    fun actionGlobalPrinterListFragment(): NavDirections =
        MainDirections.actionGlobalPrinterListFragment()

    fun actionGlobalRegisterPinFragment(): NavDirections =
        MainDirections.actionGlobalRegisterPinFragment()

    fun actionGlobalSettingsFragment(): NavDirections =
        MainDirections.actionGlobalSettingsFragment()

    /**
     * Like the other functions, this one passes no arguments and only delegates.
     */
    fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()
  }
}
