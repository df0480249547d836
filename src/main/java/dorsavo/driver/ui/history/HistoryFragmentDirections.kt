/*
 * Exposes the app's global navigation actions for the history screen. Each function delegates to
 * the matching MainDirections function and returns its NavDirections as it is. Callers therefore
 * get the same destinations and arguments from here as from MainDirections.
 */
package dorsavo.driver.ui.history

import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor allows no instances, so only the companion functions are used.
 */
class HistoryFragmentDirections private constructor() {
    companion object {
        fun actionGlobalAccessLocationFragment(): NavDirections = MainDirections.actionGlobalAccessLocationFragment()

        fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()

        fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

        fun actionGlobalHubPendingOrdersListFragment(): NavDirections = MainDirections.actionGlobalHubPendingOrdersListFragment()

        fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

        /**
         * The Screen argument is forwarded unchanged to MainDirections.
         */
        fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections = MainDirections.actionGlobalMenuFragment(previousScreen)

        /**
         * order defaults to null, so callers may pass only externalOrderId; both values go through
         * to MainDirections as given.
         */
        fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null): NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

        fun actionGlobalPendingOrdersFragment(): NavDirections = MainDirections.actionGlobalPendingOrdersFragment()

        fun actionGlobalPrinterListFragment(): NavDirections = MainDirections.actionGlobalPrinterListFragment()

        fun actionGlobalPromoFragment(): NavDirections = MainDirections.actionGlobalPromoFragment()

        fun actionGlobalRegisterPinFragment(): NavDirections = MainDirections.actionGlobalRegisterPinFragment()

        fun actionGlobalRunFragment(): NavDirections = MainDirections.actionGlobalRunFragment()

        fun actionGlobalSettingsFragment(): NavDirections = MainDirections.actionGlobalSettingsFragment()

        fun actionGlobalShiftFragment(): NavDirections = MainDirections.actionGlobalShiftFragment()
    }
}
