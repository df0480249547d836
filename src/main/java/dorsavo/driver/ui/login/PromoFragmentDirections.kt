/*
 * Makes the app-wide navigation actions callable from the promo screen's scope. Each function
 * forwards to the factory of the same name on MainDirections and returns its NavDirections
 * unchanged, ready to pass to a NavController. There is no state, and the class is only a
 * namespace for its companion functions.
 */
package dorsavo.driver.ui.login

import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor leaves only the companion functions usable, so no instance is ever
 * created.
 */
class PromoFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAccessLocationFragment(): NavDirections = MainDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()

    fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    /**
     * The Screen value is passed through as is, and it becomes the menu's required previousScreen
     * argument.
     */
    fun actionGlobalMenuFragment(
      previousScreen: Screen
    ): NavDirections = MainDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so callers that have only the external ID can leave it out. Both
     * values go to MainDirections in the same order.
     */
    fun actionGlobalOrderDetailsFragment(
      externalOrderId: Int,
      order: Order? = null
    ): NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId,order)

    fun actionGlobalPendingOrdersFragment(): NavDirections = MainDirections.actionGlobalPendingOrdersFragment()

    fun actionGlobalPrinterListFragment(): NavDirections = MainDirections.actionGlobalPrinterListFragment()

    fun actionGlobalPromoFragment(): NavDirections = MainDirections.actionGlobalPromoFragment()

    fun actionGlobalRegisterPinFragment(): NavDirections = MainDirections.actionGlobalRegisterPinFragment()

    fun actionGlobalRunFragment(): NavDirections = MainDirections.actionGlobalRunFragment()

    fun actionGlobalSettingsFragment(): NavDirections = MainDirections.actionGlobalSettingsFragment()

    fun actionGlobalShiftFragment(): NavDirections = MainDirections.actionGlobalShiftFragment()
  }
}
