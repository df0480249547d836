/*
 * Builds the NavDirections objects for the navigation actions reachable from the on-demand orders
 * container. Two nested classes carry the actions that belong to this screen. Each stores one
 * argument and returns its action resource id. When getArguments is called, each packs that
 * argument into a fresh Bundle under a fixed key. Callers go through the companion object, whose
 * global actions delegate to MainDirections while the two local ones construct the nested classes.
 * Equality and hashing depend only on the stored argument, so two directions with equal arguments
 * compare equal.
 */
package dorsavo.driver.ui.pending.ondemand.container

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen
import java.io.Serializable

public class OnDemandOrdersContainerFragmentDirections private constructor() {
  /**
   * Action to the help destination; the stored PendingHelpScreen goes under the key
   * pending_screen, the same key OnDemandPendingOrdersHelpFragmentArgs reads back.
   */
  public class ActionPendingOrdersFragmentToPendingOrdersHelpFragment(
    public val pendingScreen: PendingHelpScreen,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_pendingOrdersFragment_to_pendingOrdersHelpFragment

      @SuppressWarnings("CheckResult")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on the class, not the value. PendingHelpScreen is an enum, and Kotlin
        // enums are Serializable but this one is not Parcelable, so this test fails. The value is
        // then written with putSerializable, for example putSerializable("pending_screen",
        // ACCEPTED).
        if (Parcelable::class.java.isAssignableFrom(PendingHelpScreen::class.java)) {
          result.putParcelable("pending_screen", this.pendingScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PendingHelpScreen::class.java)) {
          result.putSerializable("pending_screen", this.pendingScreen as Serializable)
        } else {
          // Reached only for a type that is neither Parcelable nor Serializable. The failure
          // surfaces when the arguments are built, not when the action is created.
          throw UnsupportedOperationException("${PendingHelpScreen::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Rejects null and objects of any other class before the cast below, so that cast cannot
      // fail.
      if (other == null || other::class != this::class) return false

      other as ActionPendingOrdersFragmentToPendingOrdersHelpFragment

      if (pendingScreen != other.pendingScreen) return false

      return true
    }

    public override fun hashCode(): Int {
      // Uses only pendingScreen, matching equals, so equal directions produce equal hashes.
      return pendingScreen.hashCode()
    }

    public override fun toString(): String =
        "ActionPendingOrdersFragmentToPendingOrdersHelpFragment(pendingScreen=$pendingScreen)"
  }

  /**
   * Action to the fulfillment destination, carrying the chosen Order under the key order.
   */
  public class ActionPendingOrdersFragmentToNavigationFulfillment(
    public val order: Order,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_pendingOrdersFragment_to_navigationFulfillment

      @SuppressWarnings("CheckResult")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch is chosen from whether the Order class implements Parcelable or Serializable.
        // If it implements neither, UnsupportedOperationException is thrown here on each
        // getArguments call.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException("${Order::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionPendingOrdersFragmentToNavigationFulfillment

      // Equality rests entirely on Order's own equals, and hashCode below uses the same field to
      // stay consistent with it.
      if (order != other.order) return false

      return true
    }

    public override fun hashCode(): Int {
      return order.hashCode()
    }

    public override fun toString(): String = "ActionPendingOrdersFragmentToNavigationFulfillment(order=$order)"
  }

  /**
   * Factory methods that screens pass to navigate. Each global action here returns the
   * MainDirections result unchanged, so its id and arguments are defined there.
   */
  public companion object {
    public fun actionGlobalAccessLocationFragment(): NavDirections =
        MainDirections.actionGlobalAccessLocationFragment()

    public fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

    public fun actionPendingOrdersFragmentToPendingOrdersHelpFragment(pendingScreen: PendingHelpScreen):
        NavDirections = ActionPendingOrdersFragmentToPendingOrdersHelpFragment(pendingScreen)

    public fun actionGlobalRunFragment(): NavDirections = MainDirections.actionGlobalRunFragment()

    public fun actionGlobalPendingOrdersFragment(): NavDirections =
        MainDirections.actionGlobalPendingOrdersFragment()

    public fun actionGlobalPromoFragment(): NavDirections = MainDirections.actionGlobalPromoFragment()

    public fun actionGlobalSettingsFragment(): NavDirections =
        MainDirections.actionGlobalSettingsFragment()

    public fun actionPendingOrdersFragmentToNavigationFulfillment(order: Order): NavDirections =
        ActionPendingOrdersFragmentToNavigationFulfillment(order)

    public fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        MainDirections.actionGlobalMenuFragment(previousScreen)

    /**
     * order defaults to null, so callers holding only the external order id can pass one argument;
     * both values reach MainDirections unchanged.
     */
    public fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null):
        NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    public fun actionGlobalShiftFragment(): NavDirections = MainDirections.actionGlobalShiftFragment()

    public fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        MainDirections.actionGlobalHubPendingOrdersListFragment()

    public fun actionGlobalPrinterListFragment(): NavDirections =
        MainDirections.actionGlobalPrinterListFragment()

    public fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

    public fun actionGlobalRegisterPinFragment(): NavDirections =
        MainDirections.actionGlobalRegisterPinFragment()

    public fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()
  }
}
