/*
 * Exposes the global navigation actions reachable from the package control help dialog, each as a
 * NavDirections value. Every function forwards to NavigationFulfillmentDirections with its
 * arguments unchanged, so destinations and argument handling live there. Unlike
 * PackageControlFragmentDirections, this class has no action of its own; the help dialog itself
 * leaves by navigating up.
 */
package dorsavo.driver.ui.pcq

import androidx.navigation.NavDirections
import dorsavo.driver.NavigationFulfillmentDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor prevents instantiation, so the functions are called through the
 * companion object.
 */
public class PackageControlHelpFragmentDirections private constructor() {
    public companion object {
        public fun actionGlobalLoginFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalLoginFragment()

        public fun actionGlobalPendingOrdersFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalPendingOrdersFragment()

        /**
         * externalOrderId is required, while order is optional and defaults to null. Both are
         * handed on as given.
         */
        public fun actionGlobalOrderDetailsFragment(
            externalOrderId: Int,
            order: Order? = null,
        ): NavDirections =
            NavigationFulfillmentDirections.actionGlobalOrderDetailsFragment(externalOrderId,
                order)

        public fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalHubPendingOrdersListFragment()

        public fun actionGlobalRegisterPinFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalRegisterPinFragment()

        public fun actionGlobalShiftFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalShiftFragment()

        public fun actionGlobalSettingsFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalSettingsFragment()

        public fun actionGlobalPrinterListFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalPrinterListFragment()

        public fun actionGlobalPromoFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalPromoFragment()

        /**
         * The caller names the screen it is leaving as previousScreen, and the menu action
         * receives it as its argument.
         */
        public fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
            NavigationFulfillmentDirections.actionGlobalMenuFragment(previousScreen)

        public fun actionGlobalRunFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalRunFragment()

        public fun actionGlobalAccessLocationFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalAccessLocationFragment()

        public fun actionGlobalGpsFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalGpsFragment()

        public fun actionGlobalBagFragment(): NavDirections =
            NavigationFulfillmentDirections.actionGlobalBagFragment()
    }
}
