/*
 * Builds the two navigation actions out of order details: to checkout with an order id and the
 * order, and to the fulfillment graph with the order alone. Private data classes behind companion
 * factories expose only NavDirections, and two actions with equal arguments compare equal.
 */
package dorsavo.driver.ui.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order

class OrderDetailsFragmentDirections private constructor() {
  private data class ActionOrderDetailsFragmentToCheckoutFragment(
    val orderId: Int,
    val order: Order
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_orderDetailsFragment_to_checkoutFragment

      override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("orderId", this.orderId)
        // The cast runs only when the Bundle is built, so a non-Parcelable Order throws
        // ClassCastException at navigation time, not when the action is created.
        result.putParcelable("order", this.order as Parcelable)
        return result
      }
  }

  private data class ActionOrderDetailsFragmentToNavigationFulfillment(
    val order: Order
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_orderDetailsFragment_to_navigationFulfillment

      override fun getArguments(): Bundle {
        val result = Bundle()
        result.putParcelable("order", this.order as Parcelable)
        return result
      }
  }

  companion object {
    fun actionOrderDetailsFragmentToCheckoutFragment(orderId: Int, order: Order): NavDirections =
        ActionOrderDetailsFragmentToCheckoutFragment(orderId, order)

    fun actionOrderDetailsFragmentToNavigationFulfillment(order: Order): NavDirections =
        ActionOrderDetailsFragmentToNavigationFulfillment(order)
  }
}
