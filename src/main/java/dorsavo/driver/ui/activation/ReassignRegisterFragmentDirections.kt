/*
 * Navigation directions for the reassign register screen. Every global action passes straight to
 * NavigationActivationDirections, so its destination and arguments are set there. Only the
 * reassign-to-PIN action is built here. It is an ActionOnlyNavDirections without arguments, and
 * its action id matches the one the fragment passes to navigate.
 */
package dorsavo.driver.ui.activation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dorsavo.driver.NavigationActivationDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class ReassignRegisterFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalAccessLocationFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalAccessLocationFragment()

    public fun actionGlobalBagFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalBagFragment()

    public fun actionGlobalGpsFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalGpsFragment()

    public fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalHubPendingOrdersListFragment()

    public fun actionGlobalLoginFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalLoginFragment()

    /**
     * previousScreen is forwarded unchanged as the menu destination's argument.
     */
    public fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        NavigationActivationDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order may be left null, and then only externalOrderId is given.
     */
    public fun actionGlobalOrderDetailsFragment(externalOrderId: Int,
        order: Order? = null): NavDirections =
        NavigationActivationDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    public fun actionGlobalPendingOrdersFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalPendingOrdersFragment()

    public fun actionGlobalPrinterListFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalPrinterListFragment()

    public fun actionGlobalPromoFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalPromoFragment()

    public fun actionGlobalRegisterPinFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalRegisterPinFragment()

    public fun actionGlobalRunFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalRunFragment()

    public fun actionGlobalSettingsFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalSettingsFragment()

    public fun actionGlobalShiftFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalShiftFragment()

    /**
     * This carries no arguments, so the PIN screen must get anything it needs from elsewhere.
     */
    public fun actionReassignFragmentToRegisterPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reassignFragment_to_registerPinFragment)
  }
}
