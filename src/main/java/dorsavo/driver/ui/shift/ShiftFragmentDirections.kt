/*
 * Collects the navigation directions reachable from the shift screen as factory functions on a
 * companion object, and the private constructor allows no instances. Global actions delegate to
 * MainDirections and forward their arguments unchanged. The three shift-specific actions wrap
 * action ids in ActionOnlyNavDirections, which carries no arguments. ShiftFragment uses
 * actionGlobalMenuFragment from here but passes the three local ids to navigate directly.
 */
package dorsavo.driver.ui.shift

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

public class ShiftFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalAccessLocationFragment(): NavDirections =
        MainDirections.actionGlobalAccessLocationFragment()

    public fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()

    public fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    public fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    public fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    /**
     * The given screen is forwarded as previousScreen; ShiftFragment passes Screen.SHIFT.
     */
    public fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        MainDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so callers can pass only the external order id.
     */
    public fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    public fun actionGlobalPendingOrdersFragment(): NavDirections =
        MainDirections.actionGlobalPendingOrdersFragment()

    public fun actionGlobalPrinterListFragment(): NavDirections =
        MainDirections.actionGlobalPrinterListFragment()

    public fun actionGlobalPromoFragment(): NavDirections = MainDirections.actionGlobalPromoFragment()

    public fun actionGlobalRegisterPinFragment(): NavDirections =
        MainDirections.actionGlobalRegisterPinFragment()

    public fun actionGlobalRunFragment(): NavDirections = MainDirections.actionGlobalRunFragment()

    public fun actionGlobalSettingsFragment(): NavDirections =
        MainDirections.actionGlobalSettingsFragment()

    public fun actionGlobalShiftFragment(): NavDirections = MainDirections.actionGlobalShiftFragment()

    /**
     * These three match the action ids ShiftFragment hands straight to navigate, so renaming an id
     * means changing both places.
     */
    public fun actionShiftFragmentToDropPayoutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shiftFragment_to_dropPayoutFragment)

    public fun actionShiftFragmentToOpenShift(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shiftFragment_to_openShift)

    public fun actionShiftFragmentToShiftStateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shiftFragment_to_shiftStateFragment)
  }
}
