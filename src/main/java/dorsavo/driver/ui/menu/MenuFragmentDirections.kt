/*
 * Makes the app-wide navigation actions callable from the menu screen's scope. Every function is a
 * one-line forward to MainDirections and returns its NavDirections unchanged for use with a
 * NavController. Nothing is stored, so calls need no order.
 */
package dorsavo.driver.ui.menu

import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.data.model.order.Order

/**
 * The private constructor means only the companion functions are used, never an instance.
 */
class MenuFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAccessLocationFragment(): NavDirections = MainDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()

    fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    /**
     * The Screen passed here reaches MenuFragmentArgs, where it must be Parcelable or Serializable
     * for toBundle to succeed.
     */
    fun actionGlobalMenuFragment(
      previousScreen: Screen
    ): NavDirections = MainDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * Callers may omit order because it defaults to null. The external ID is always required.
     */
    fun actionGlobalOrderDetailsFragment(
      externalOrderId: Int,
      order: Order? = null
    ): NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId,order)

    fun actionGlobalPendingOrdersFragment(): NavDirections = MainDirections.actionGlobalPendingOrdersFragment()

    fun actionGlobalPrinterListFragment(): NavDirections = MainDirections.actionGlobalPrinterListFragment()

    fun actionGlobalPromoFragment(): NavDirections = MainDirections.actionGlobalPromoFragment()

    fun actionGlobalRegisterPinFragment(): NavDirections = MainDirections.actionGlobalRegisterPinFragment()

    fun actionGlobalRunFragment(): NavDirections = MainDirections.actionGlobalRunFragment()

    fun actionGlobalSettingsFragment(): NavDirections = MainDirections.actionGlobalSettingsFragment()

    fun actionGlobalShiftFragment(): NavDirections = MainDirections.actionGlobalShiftFragment()
  }
}
