/*
 * Builds the navigation requests that leave the checkout screen. Each of three private classes
 * pairs a destination action id with a Bundle of arguments built from its constructor values. The
 * companion object's factory functions return these objects typed only as NavDirections, so
 * callers never handle the concrete classes. Global actions are passed straight through to
 * NavigationCheckoutDirections. The string keys put into each Bundle are the names under which the
 * destination finds its arguments.
 */
package dorsavo.driver.ui.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dorsavo.driver.NavigationCheckoutDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.ui.menu.Screen
import java.io.Serializable

/**
 * The private constructor blocks instances, so the class is reached only through its companion
 * functions.
 */
class CheckoutFragmentDirections private constructor() {
  /**
   * Direction to the receipt screen, which carries the whole order object as its single argument.
   */
  private data class ActionToReceiptFragment(
    val order: Order
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_checkoutFragment_to_receiptFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        // The type is checked at runtime. Parcelable is tried before Serializable, so an Order
        // that implements both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          // If Order is neither type, the failure happens when the navigation component asks for
          // the arguments, not when this object is created.
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Prints the full action name instead of the shorter private class name.
     */
    public override fun toString(): String =
        "ActionCheckoutFragmentToReceiptFragment(order=$order)"
  }

  /**
   * Direction to the Sweede PIN screen, which carries the patient id and the payment methods
   * chosen so far.
   */
  private data class ActionToSweedePinFragment(
    val patientId: Int,
    val selectedPaymentMethods: Array<PaymentMethod>
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_checkoutFragment_to_sweedePinFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        // Both values go into one Bundle, under the keys patientId and selectedPaymentMethods.
        result.putInt("patientId", this.patientId)
        result.putParcelableArray("selectedPaymentMethods", this.selectedPaymentMethods as
            Array<Parcelable>)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if(other !is ActionToSweedePinFragment) return false
      if (patientId != other.patientId) return false
      if (selectedPaymentMethods != other.selectedPaymentMethods) return false
      return true
    }

    /**
     * Combines the id with the array's element-based hash. For example, patientId 2 and a content
     * hash of 5 give 31 * 2 + 5 = 67.
     */
    public override fun hashCode(): Int {
      var result = patientId
      result = 31 * result + selectedPaymentMethods.contentHashCode()
      return result
    }

    /**
     * contentToString lists the array's elements, where plain string interpolation would print
     * only the array reference.
     */
    public override fun toString(): String =
        "ActionCheckoutFragmentToSweedePinFragment(patientId=$patientId, selectedPaymentMethods=${selectedPaymentMethods.contentToString()})"
  }

  /**
   * Direction to the signature screen, identified by both the numeric order id and the order
   * number text.
   */
  private data class ActionToSignatureFragment(
    val orderId: Int,
    val orderNumber: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_checkoutFragment_to_signatureFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("orderId", this.orderId)
        result.putString("orderNumber", this.orderNumber)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if(other !is ActionToSignatureFragment) return false
      if (orderId != other.orderId) return false
      if (orderNumber != other.orderNumber) return false
      return true
    }

    /**
     * Same 31-multiplier scheme: orderId 7 gives 217 plus the hash of orderNumber.
     */
    public override fun hashCode(): Int {
      var result = orderId
      result = 31 * result + orderNumber.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionCheckoutFragmentToSignatureFragment(orderId=$orderId, orderNumber=$orderNumber)"
  }

  /**
   * The global actions just below forward unchanged to NavigationCheckoutDirections. The last
   * three functions build the private checkout-specific directions.
   */
  companion object {
    fun actionGlobalRegisterPinFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalRegisterPinFragment()

    fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections =
        NavigationCheckoutDirections.actionGlobalMenuFragment(previousScreen)

    fun actionGlobalLoginFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalLoginFragment()

    /**
     * order defaults to null, so a caller that knows only externalOrderId can still navigate.
     */
    fun actionGlobalOrderDetailsFragment(externalOrderId: Int,
        order: Order? = null): NavDirections =
        NavigationCheckoutDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

    fun actionGlobalHubPendingOrdersListFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalHubPendingOrdersListFragment()

    fun actionGlobalShiftFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalShiftFragment()

    fun actionGlobalAccessLocationFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalAccessLocationFragment()

    fun actionGlobalSettingsFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalSettingsFragment()

    fun actionGlobalPromoFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPromoFragment()

    fun actionGlobalRunFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalRunFragment()

    fun actionGlobalBagFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalBagFragment()

    fun actionGlobalGpsFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalGpsFragment()

    fun actionGlobalPendingOrdersFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPendingOrdersFragment()

    fun actionGlobalPrinterListFragment(): NavDirections =
        NavigationCheckoutDirections.actionGlobalPrinterListFragment()

    /**
     * The result is typed as NavDirections because ActionToReceiptFragment is private to the
     * enclosing class.
     */
    fun actionCheckoutFragmentToReceiptFragment(order: Order): NavDirections =
        ActionToReceiptFragment(order)

    fun actionCheckoutFragmentToSweedePinFragment(patientId: Int,
        selectedPaymentMethods: Array<PaymentMethod>): NavDirections =
        ActionToSweedePinFragment(patientId, selectedPaymentMethods)

    fun actionCheckoutFragmentToSignatureFragment(orderId: Int, orderNumber: String):
        NavDirections = ActionToSignatureFragment(orderId, orderNumber)
  }
}
