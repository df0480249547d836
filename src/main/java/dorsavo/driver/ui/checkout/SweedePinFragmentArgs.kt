/*
 * Packs and unpacks two required navigation arguments, a patient id and an array of payment
 * methods, under the same keys for either a Bundle or a SavedStateHandle. Each to-method has a
 * matching from-method that reads those keys back. Both from-methods throw
 * IllegalArgumentException when a key is absent or the array is null. Array elements are cast one
 * by one to PaymentMethod, so an element of another type throws ClassCastException.
 */
package dorsavo.driver.ui.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dorsavo.driver.data.model.order.checkout.PaymentMethod

/**
 * As a data class holding an Array, equals and hashCode compare selectedPaymentMethods by
 * reference, so two instances with equal contents in distinct arrays are not equal.
 */
data class SweedePinFragmentArgs(
  val patientId: Int,
  val selectedPaymentMethods: Array<PaymentMethod>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("patientId", this.patientId)
    result.putParcelableArray("selectedPaymentMethods", this.selectedPaymentMethods)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("patientId", this.patientId)
    result.set("selectedPaymentMethods", this.selectedPaymentMethods)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SweedePinFragmentArgs {
      // Setting the class loader lets the stored Parcelable elements be rebuilt as this app's
      // PaymentMethod classes.
      bundle.classLoader = SweedePinFragmentArgs::class.java.classLoader
      val __patientId : Int
      // getInt returns 0 for a missing key, so without this check a missing argument would
      // silently become patient id 0.
      if (bundle.containsKey("patientId")) {
        __patientId = bundle.getInt("patientId")
      } else {
        throw IllegalArgumentException("Required argument \"patientId\" is missing and does not have an android:defaultValue")
      }
      val __selectedPaymentMethods : Array<PaymentMethod>?
      if (bundle.containsKey("selectedPaymentMethods")) {
        @Suppress("UNCHECKED_CAST")
        __selectedPaymentMethods =
            bundle.getParcelableArray("selectedPaymentMethods")?.map {
          it as PaymentMethod
        }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"selectedPaymentMethods\" is missing and does not have an android:defaultValue")
      }
      // Reached when the key exists but holds null.
      if (__selectedPaymentMethods == null) {
        throw IllegalArgumentException("Argument \"selectedPaymentMethods\" is marked as non-null but was passed a null value.")
      }
      return SweedePinFragmentArgs(__patientId, __selectedPaymentMethods)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SweedePinFragmentArgs {
      val __patientId : Int?
      if (savedStateHandle.contains("patientId")) {
        // Unlike getInt, this read can return null, because the key may be present with a null
        // value.
        __patientId = savedStateHandle["patientId"]
        if (__patientId == null) {
          throw IllegalArgumentException("Argument \"patientId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"patientId\" is missing and does not have an android:defaultValue")
      }
      val __selectedPaymentMethods : Array<PaymentMethod>?
      if (savedStateHandle.contains("selectedPaymentMethods")) {
        @Suppress("UNCHECKED_CAST")
        __selectedPaymentMethods =
            savedStateHandle.get<Array<Parcelable>>("selectedPaymentMethods")?.map {
          it as PaymentMethod
        }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"selectedPaymentMethods\" is missing and does not have an android:defaultValue")
      }
      if (__selectedPaymentMethods == null) {
        throw IllegalArgumentException("Argument \"selectedPaymentMethods\" is marked as non-null but was passed a null value")
      }
      return SweedePinFragmentArgs(__patientId, __selectedPaymentMethods)
    }
  }
}
