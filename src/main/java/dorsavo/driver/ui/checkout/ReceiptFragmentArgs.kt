/*
 * Reads the receipt screen's single required order from a Bundle. A missing key or a null value
 * throws IllegalArgumentException; an Order type that is neither Parcelable nor Serializable
 * throws UnsupportedOperationException.
 */
package dorsavo.driver.ui.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dorsavo.driver.data.model.order.Order
import java.io.Serializable

data class ReceiptFragmentArgs(
  val order: Order
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReceiptFragmentArgs {
      bundle.setClassLoader(ReceiptFragmentArgs::class.java.classLoader)
      val __order : Order?
      if (bundle.containsKey("order")) {
        // The check is on the class, not on the stored value, so for a given build it either
        // always passes or always fails.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
            Serializable::class.java.isAssignableFrom(Order::class.java)) {
          __order = bundle.get("order") as Order?
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__order == null) {
          throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
      }
      return ReceiptFragmentArgs(__order)
    }
  }
}
