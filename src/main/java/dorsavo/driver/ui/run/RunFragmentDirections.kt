/*
 * Builds NavDirections for the navigation actions available from the run screen. The global
 * actions simply forward to MainDirections. The two run-specific actions are private data classes
 * that pack their arguments into a Bundle under fixed keys. Those keys must match the argument
 * names the destinations read. The private constructor leaves the companion's factory functions as
 * the only entry point.
 */
package dorsavo.driver.ui.run

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen
import java.io.Serializable

class RunFragmentDirections private constructor() {
  private data class ActionRunFragmentToNavigationFulfillment(
    val order: Order
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_runFragment_to_navigationFulfillment

      /**
       * The casts below are guarded by the runtime isAssignableFrom checks, so the warning is
       * suppressed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, then Serializable; if Order is neither, building the
        // arguments throws rather than navigating.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          // "order" is the argument key the destination reads back.
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * As a data class, two instances with the same runId compare equal.
   */
  private data class ActionRunFragmentToHistoryFragment(
    val runId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_runFragment_to_historyFragment

      override fun getArguments(): Bundle {
        val result = Bundle()
        // With runId 42 the Bundle holds "runId" → 42.
        result.putInt("runId", this.runId)
        return result
      }
  }

  companion object {
    fun actionGlobalAccessLocationFragment(): NavDirections =
        MainDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()

    fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        MainDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null so callers may pass only the id; RunFragment passes both.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null): NavDirections
        = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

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

    fun actionRunFragmentToNavigationFulfillment(order: Order): NavDirections =
        ActionRunFragmentToNavigationFulfillment(order)

    /**
     * Wraps the id into the private action, whose Bundle is built only when navigation asks for
     * its arguments.
     */
    fun actionRunFragmentToHistoryFragment(runId: Int): NavDirections =
        ActionRunFragmentToHistoryFragment(runId)
  }
}
