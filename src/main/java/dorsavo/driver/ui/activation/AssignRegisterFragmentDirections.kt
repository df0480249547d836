/*
 * Builds the NavDirections that AssignRegisterFragment can hand to a NavController. Only the
 * companion is used, because the constructor is private. The one local action, assign to PIN, is
 * built here; every global action is forwarded unchanged to NavigationActivationDirections, so the
 * activation graph's destinations can be reached from this screen under the same names.
 */
package dorsavo.driver.ui.activation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dorsavo.driver.NavigationActivationDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

class AssignRegisterFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id and no arguments; this is the same id renderState navigates with
     * directly.
     */
    fun actionAssignFragmentToRegisterPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_assignFragment_to_registerPinFragment)

    /**
     * Global actions delegate to the graph-level directions so their ids and arguments are defined
     * in one place.
     */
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
     * The previousScreen value is forwarded as is to the menu action.
     */
    public fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        NavigationActivationDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * The order defaults to null, so a caller can navigate with the external order id alone.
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
  }
}
