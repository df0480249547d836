/*
 * Builds the NavDirections for the app's global navigation actions. Actions without arguments
 * return an ActionOnlyNavDirections that carries only the action id. The menu and order-details
 * actions return private data classes that pack their arguments into a Bundle when the navigator
 * asks for them. The constructor is private, so callers go through the companion functions, which
 * the per-graph direction classes forward to.
 */
package dorsavo.driver

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen
import java.io.Serializable

class MainDirections private constructor() {
  /**
   * Carries the screen the menu was opened from, passed on as the `previous_screen` argument.
   */
  private data class ActionGlobalMenuFragment(
    val previousScreen: Screen
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_menuFragment

      /**
       * The cast warning is suppressed because the Parcelable and Serializable test runs at run
       * time on Screen's class, where the compiler cannot follow it.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
          result.putParcelable("previous_screen", this.previousScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
          result.putSerializable("previous_screen", this.previousScreen as Serializable)
        } else {
          // Reached when Screen is neither Parcelable nor Serializable, so navigating with this
          // action then throws.
          throw UnsupportedOperationException(Screen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries externalOrderId and, optionally, the Order itself.
   */
  private data class ActionGlobalOrderDetailsFragment(
    val externalOrderId: Int,
    val order: Order? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_orderDetailsFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
      override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("externalOrderId", this.externalOrderId)
        // Unlike the menu action this has no throwing branch: if Order matched neither type, the
        // bundle would hold only externalOrderId. A null order is stored as a null value under
        // `order`.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          result.putParcelable("order", this.order as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("order", this.order as Serializable?)
        }
        return result
      }
  }

  /**
   * The only entry point, since the constructor is private. Each call returns a new NavDirections.
   */
  companion object {
    fun actionGlobalAccessLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accessLocationFragment)

    fun actionGlobalBagFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_bagFragment)

    fun actionGlobalGpsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_gpsFragment)

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_hubPendingOrdersListFragment)

    fun actionGlobalLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_loginFragment)

    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        ActionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so a caller that knows only the externalOrderId can still navigate.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null): NavDirections =
        ActionGlobalOrderDetailsFragment(externalOrderId, order)

    fun actionGlobalPendingOrdersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_pendingOrdersFragment)

    fun actionGlobalPrinterListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_printerListFragment)

    fun actionGlobalPromoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_promoFragment)

    fun actionGlobalRegisterPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerPinFragment)

    fun actionGlobalRunFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_runFragment)

    fun actionGlobalSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settingsFragment)

    fun actionGlobalShiftFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shiftFragment)
  }
}
