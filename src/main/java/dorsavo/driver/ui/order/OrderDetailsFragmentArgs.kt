/*
 * Rebuilds the order details screen's arguments from a navigation Bundle: a required external
 * order id and an optional Order. A missing id throws IllegalArgumentException, while a missing
 * order key gives null.
 */
package dorsavo.driver.ui.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dorsavo.driver.data.model.order.Order
import java.io.Serializable

data class OrderDetailsFragmentArgs(
  val externalOrderId: Int,
  val order: Order? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
      bundle.setClassLoader(OrderDetailsFragmentArgs::class.java.classLoader)
      val __externalOrderId : Int
      if (bundle.containsKey("externalOrderId")) {
        // getInt would return 0 for a missing key, so the containsKey check is what makes the id
        // required.
        __externalOrderId = bundle.getInt("externalOrderId")
      } else {
        throw IllegalArgumentException("Required argument \"externalOrderId\" is missing and does not have an android:defaultValue")
      }
      val __order : Order?
      if (bundle.containsKey("order")) {
        if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
            Serializable::class.java.isAssignableFrom(Order::class.java)) {
          // A key present with a null value is accepted and gives null, the same as an absent key.
          __order = bundle.get("order") as Order?
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __order = null
      }
      return OrderDetailsFragmentArgs(__externalOrderId, __order)
    }
  }
}
