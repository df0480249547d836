/*
 * Builds the NavDirections used to leave the receipt screen. The companion object passes each
 * global action straight through to NavigationCheckoutDirections. It adds one local action, whose
 * private data class carries an order number into the success screen's argument bundle. No state
 * is held, and callers only ever see the NavDirections interface.
 */
package dorsavo.driver.ui.checkout

import android.os.Bundle
import androidx.navigation.NavDirections
import dorsavo.driver.NavigationCheckoutDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

public class ReceiptFragmentDirections {
  /**
   * Private, so instances come only from the companion factory. Its data-class equality depends on
   * orderNumber alone.
   */
  private data class ActionReceiptFragmentToOrderSuccessFragment(
    public val orderNumber: String,
  ) : NavDirections {
    /**
     * This resource id picks the navigation action and so the destination.
     */
    public override fun getActionId(): Int = R.id.action_receiptFragment_to_orderSuccessFragment

      /**
       * Each call builds a new Bundle that holds only the order number, stored under the key
       * "orderNumber".
       */
      public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("orderNumber", this.orderNumber)
        return result
      }
  }

  public companion object {
    public fun actionGlobalAccessLocationFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalAccessLocationFragment()

    public fun actionGlobalBagFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalBagFragment()

    public fun actionGlobalGpsFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalGpsFragment()

    public fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalHubPendingOrdersListFragment()

    public fun actionGlobalLoginFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalLoginFragment()

    public fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        NavigationCheckoutDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so callers may pass only the external id.
     */
    public fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null): NavDirections =
        NavigationCheckoutDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    public fun actionGlobalPendingOrdersFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPendingOrdersFragment()

    public fun actionGlobalPrinterListFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPrinterListFragment()

    public fun actionGlobalPromoFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPromoFragment()

    public fun actionGlobalRegisterPinFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalRegisterPinFragment()

    public fun actionGlobalRunFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalRunFragment()

    public fun actionGlobalSettingsFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalSettingsFragment()

    public fun actionGlobalShiftFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalShiftFragment()

    /**
     * This is the only action defined here rather than forwarded; it wraps orderNumber in the
     * private class.
     */
    public
        fun actionReceiptFragmentToOrderSuccessFragment(orderNumber: String): NavDirections =
        ActionReceiptFragmentToOrderSuccessFragment(orderNumber)
  }
}
