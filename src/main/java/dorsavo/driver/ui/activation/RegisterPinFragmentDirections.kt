/*
 * Builds NavDirections for leaving the register PIN screen. Each global action hands its arguments
 * unchanged to the matching MainDirections factory, so it reaches the same destination as calling
 * MainDirections directly. Only actionRegisterPinFragmentToRunFragment is local, and it wraps its
 * action id in an ActionOnlyNavDirections that carries no arguments.
 */
package dorsavo.driver.ui.activation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

/**
 * The private constructor means no instance can be made, so the companion object is the only way
 * in.
 */
class RegisterPinFragmentDirections private constructor() {
  companion object {

    /**
     * order defaults to null, so a caller that has only the external order id can leave it out.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    fun actionGlobalAccessLocationFragment(): NavDirections =
        MainDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()

    fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        MainDirections.actionGlobalMenuFragment(previousScreen)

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

    /**
     * This action takes no arguments, so its destination comes entirely from whatever the
     * navigation graph defines for this action id.
     */
    fun actionRegisterPinFragmentToRunFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registerPinFragment_to_runFragment)
  }
}
