/*
 * Builds navigation directions for the checkout success screen by passing each call straight to
 * the matching global action on NavigationCheckoutDirections. No state is kept here, and every
 * function returns whatever the delegated call returns.
 */
package dorsavo.driver.ui.checkout

import androidx.navigation.NavDirections
import dorsavo.driver.NavigationCheckoutDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor means no instance can be made, so callers use only the companion
 * functions.
 */
class CheckoutSuccessFragmentDirections private constructor() {
  companion object {
    fun actionGlobalBagFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalBagFragment()

    /**
     * The previous screen is handed on unchanged as the menu destination's argument.
     */
    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        NavigationCheckoutDirections.actionGlobalMenuFragment(previousScreen)

    fun actionGlobalShiftFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalShiftFragment()

    fun actionGlobalLoginFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalLoginFragment()

    fun actionGlobalRegisterPinFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalRegisterPinFragment()

    fun actionGlobalSettingsFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalSettingsFragment()

    fun actionGlobalAccessLocationFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalRunFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalRunFragment()

    fun actionGlobalPendingOrdersFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPendingOrdersFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalGpsFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalGpsFragment()

    fun actionGlobalPrinterListFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPrinterListFragment()

    fun actionGlobalPromoFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPromoFragment()

    /**
     * The order defaults to null, so a caller that has only the external id can still navigate;
     * both values are forwarded as given.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null): NavDirections
        = NavigationCheckoutDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)
  }
}
