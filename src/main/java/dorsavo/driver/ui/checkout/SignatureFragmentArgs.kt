/*
 * Carries the signature screen's two required navigation arguments and rebuilds them from a
 * Bundle. fromBundle reads the keys in order and throws IllegalArgumentException at the first one
 * that is absent or, for the number, null.
 */
package dorsavo.driver.ui.checkout

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignatureFragmentArgs(
  val orderId: Int,
  val orderNumber: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignatureFragmentArgs {
      // The class loader is set before any value is read, so values unparcelled from the bundle
      // resolve against this app's classes.
      bundle.setClassLoader(SignatureFragmentArgs::class.java.classLoader)
      val __orderId : Int
      if (bundle.containsKey("orderId")) {
        __orderId = bundle.getInt("orderId")
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      val __orderNumber : String?
      if (bundle.containsKey("orderNumber")) {
        __orderNumber = bundle.getString("orderNumber")
        // getString also gives null for a stored null or a non-String value; the key check above
        // leaves only those cases here.
        if (__orderNumber == null) {
          throw IllegalArgumentException("Argument \"orderNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderNumber\" is missing and does not have an android:defaultValue")
      }
      return SignatureFragmentArgs(__orderId, __orderNumber)
    }
  }
}
