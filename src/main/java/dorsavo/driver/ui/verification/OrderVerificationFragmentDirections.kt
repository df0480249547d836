/*
 * Exposes the global navigation actions to the order verification screen. Each call is forwarded
 * unchanged to MainDirections, so destinations and arguments are defined once in the shared
 * directions and only reused here. Nothing is stored: every function returns whatever
 * NavDirections MainDirections builds.
 */
package dorsavo.driver.ui.verification

import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor prevents any instance from being created, so the companion functions are
 * the only entry point.
 */
class OrderVerificationFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAccessLocationFragment(): NavDirections =
        MainDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()

    fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    /**
     * previousScreen is passed straight through as the menu destination's argument.
     */
    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        MainDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so a caller that holds only the external id can still navigate. Both
     * values are passed to MainDirections unchanged.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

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
