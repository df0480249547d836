/*
 * Lists the global navigation actions that can be reached from the forgot-password screen. Each
 * function forwards its arguments unchanged to the function of the same name in MainDirections and
 * returns that result. No action here is specific to this fragment, so changing a destination
 * means changing MainDirections rather than this file.
 */
package dorsavo.driver.ui.login

import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * functions.
 */
class ForgotPasswordFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalRegisterPinFragment(): NavDirections =
        MainDirections.actionGlobalRegisterPinFragment()

    /**
     * externalOrderId is required, while order may be left out and then forwards null.
     */
    public fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    public fun actionGlobalSettingsFragment(): NavDirections =
        MainDirections.actionGlobalSettingsFragment()

    public fun actionGlobalPromoFragment(): NavDirections =
        MainDirections.actionGlobalPromoFragment()

    public fun actionGlobalAccessLocationFragment(): NavDirections =
        MainDirections.actionGlobalAccessLocationFragment()

    public fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    /**
     * The caller must supply previousScreen, which is forwarded to the menu action as given.
     */
    public fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        MainDirections.actionGlobalMenuFragment(previousScreen)

    public fun actionGlobalRunFragment(): NavDirections = MainDirections.actionGlobalRunFragment()

    public fun actionGlobalPendingOrdersFragment(): NavDirections =
        MainDirections.actionGlobalPendingOrdersFragment()

    public fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    public fun actionGlobalShiftFragment(): NavDirections = MainDirections.actionGlobalShiftFragment()

    public fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    public fun actionGlobalPrinterListFragment(): NavDirections =
        MainDirections.actionGlobalPrinterListFragment()

    public fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()
  }
}
