/*
 * Supplies the navigation actions available from the package control screen as NavDirections
 * values for a NavController. All but one forward to the shared NavigationFulfillmentDirections
 * global actions, so their destinations and arguments are defined there. The one local action
 * opens the help screen.
 */
package dorsavo.driver.ui.pcq

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dorsavo.driver.NavigationFulfillmentDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor leaves the companion object as the only way to reach these functions.
 */
class PackageControlFragmentDirections private constructor() {
    companion object {
        fun actionGlobalLoginFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalLoginFragment()

        fun actionGlobalPendingOrdersFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalPendingOrdersFragment()

        /**
         * order defaults to null, so callers that have only the external id can omit it. Both
         * values are passed on unchanged.
         */
        fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null): NavDirections = NavigationFulfillmentDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

        fun actionGlobalHubPendingOrdersListFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalHubPendingOrdersListFragment()

        fun actionGlobalRegisterPinFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalRegisterPinFragment()

        fun actionGlobalShiftFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalShiftFragment()

        /**
         * ActionOnlyNavDirections carries only the action id and no arguments, so the help screen
         * receives nothing from this screen.
         */
        fun actionPackageControlFragmentToPackageControlHelpFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_packageControlFragment_to_packageControlHelpFragment)

        fun actionGlobalSettingsFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalSettingsFragment()

        fun actionGlobalPrinterListFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalPrinterListFragment()

        fun actionGlobalPromoFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalPromoFragment()

        /**
         * previousScreen is forwarded unchanged as the argument of the global menu action.
         */
        fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections = NavigationFulfillmentDirections.actionGlobalMenuFragment(previousScreen)

        fun actionGlobalRunFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalRunFragment()

        fun actionGlobalAccessLocationFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalAccessLocationFragment()

        fun actionGlobalGpsFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalGpsFragment()

        fun actionGlobalBagFragment(): NavDirections = NavigationFulfillmentDirections.actionGlobalBagFragment()
    }
}
