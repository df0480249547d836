/*
 * Builds NavDirections for every destination reachable from the activate register screen, all
 * exposed as companion methods because the private constructor blocks instances. The global
 * actions delegate unchanged to NavigationActivationDirections and pass their arguments through.
 * The two fragment-specific actions wrap their action ids in ActionOnlyNavDirections, which
 * carries an id and no arguments.
 */
package dorsavo.driver.ui.activation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dorsavo.driver.NavigationActivationDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * Callers use the companion methods, such as
 * ActivateRegisterFragmentDirections.actionGlobalLoginFragment(), and never construct this class.
 */
class ActivateRegisterFragmentDirections private constructor() {
  public companion object {
    public
        fun actionGlobalAccessLocationFragment():
        NavDirections = NavigationActivationDirections.actionGlobalAccessLocationFragment()

    public fun actionGlobalBagFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalBagFragment()

    public fun actionGlobalGpsFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalGpsFragment()

    public
        fun
        actionGlobalHubPendingOrdersListFragment():
        NavDirections = NavigationActivationDirections.actionGlobalHubPendingOrdersListFragment()

    public fun actionGlobalLoginFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalLoginFragment()

    /**
     * previousScreen is passed through unchanged to the graph-level menu action.
     */
    public fun actionGlobalMenuFragment(previousScreen: Screen):
        NavDirections = NavigationActivationDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so callers with only an id can call
     * actionGlobalOrderDetailsFragment(42) and the order argument is forwarded as null.
     */
    public fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections =
        NavigationActivationDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    public fun actionGlobalPendingOrdersFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalPendingOrdersFragment()

    public fun actionGlobalPrinterListFragment():
        NavDirections = NavigationActivationDirections.actionGlobalPrinterListFragment()

    public
        fun
        actionGlobalPromoFragment():
        NavDirections = NavigationActivationDirections.actionGlobalPromoFragment()

    public
        fun
        actionGlobalRegisterPinFragment():
        NavDirections = NavigationActivationDirections.actionGlobalRegisterPinFragment()

    public fun actionGlobalRunFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalRunFragment()

    public fun actionGlobalSettingsFragment(): NavDirections =
        NavigationActivationDirections.actionGlobalSettingsFragment()

    public fun actionGlobalShiftFragment():
        NavDirections = NavigationActivationDirections.actionGlobalShiftFragment()

    /**
     * Uses the same id that onAssignClicked passes to navigate(), so both routes reach the same
     * assign destination.
     */
    public
        fun
        actionActivateRegisterFragmentToAssignFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_activateRegisterFragment_to_assignFragment)

    /**
     * Matches the id used by onReassignClicked; it also takes no arguments.
     */
    public
        fun
        actionActivateRegisterFragmentToReassignFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_activateRegisterFragment_to_reassignFragment)
  }
}
