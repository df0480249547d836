/*
 * Gives LocationAccessFragment its navigation actions. Each companion function delegates to the
 * MainDirections function of the same name and returns its NavDirections unchanged, so this
 * screen's code gets every global action through its own directions class.
 */
package dorsavo.driver.ui.global

import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The constructor is private; only the companion functions are meant to be called.
 */
class LocationAccessFragmentDirections private constructor() {
  companion object {
    fun actionGlobalGpsFragment(): NavDirections =
        MainDirections.actionGlobalGpsFragment()

    fun actionGlobalLoginFragment(): NavDirections =
        MainDirections.actionGlobalLoginFragment()

    /**
     * The screen argument is passed straight through to the global menu action.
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
     * Leaving order at its null default lets a caller open order details with only the external
     * order id.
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
     * This function takes no arguments and delegates directly, as the other functions here do.
     */
    fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()
  }
}
