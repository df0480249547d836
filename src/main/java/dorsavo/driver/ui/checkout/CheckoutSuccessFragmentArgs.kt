/*
 * Holds the success screen's single required orderNumber argument and converts it to and from a
 * Bundle or a SavedStateHandle under the same key. Both factory methods check that the key is
 * present and that its value is non-null, and throw IllegalArgumentException if either check
 * fails. As a result, a constructed instance always holds a non-null string.
 */
package dorsavo.driver.ui.checkout

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CheckoutSuccessFragmentArgs(
  val orderNumber: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("orderNumber", this.orderNumber)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("orderNumber", this.orderNumber)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CheckoutSuccessFragmentArgs {
      // Setting the class loader makes reading values from this bundle resolve classes through the
      // app's loader.
      bundle.setClassLoader(CheckoutSuccessFragmentArgs::class.java.classLoader)
      val __orderNumber : String?
      if (bundle.containsKey("orderNumber")) {
        __orderNumber = bundle.getString("orderNumber")
        if (__orderNumber == null) {
          throw IllegalArgumentException("Argument \"orderNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderNumber\" is missing and does not have an android:defaultValue")
      }
      return CheckoutSuccessFragmentArgs(__orderNumber)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckoutSuccessFragmentArgs {
      val __orderNumber : String?
      if (savedStateHandle.contains("orderNumber")) {
        // A key stored with a null value passes the contains check, so the null is caught
        // separately below.
        __orderNumber = savedStateHandle["orderNumber"]
        if (__orderNumber == null) {
          throw IllegalArgumentException("Argument \"orderNumber\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderNumber\" is missing and does not have an android:defaultValue")
      }
      return CheckoutSuccessFragmentArgs(__orderNumber)
    }
  }
}
