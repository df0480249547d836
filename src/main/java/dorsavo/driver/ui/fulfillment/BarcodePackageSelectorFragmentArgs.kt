/*
 * Carries the package array and the barcode into the selector screen and reads them back. toBundle
 * and toSavedStateHandle write both values under the keys "packages" and "barcode". fromBundle and
 * fromSavedStateHandle read those same keys, so renaming a key on one side breaks the round trip.
 * Neither argument has a default, so both readers throw IllegalArgumentException when a key is
 * missing or its value is null.
 */
package dorsavo.driver.ui.fulfillment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dorsavo.driver.data.model.fulfillment.Package

data class BarcodePackageSelectorFragmentArgs(
  val packages: Array<Package>,
  val barcode: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("packages", this.packages)
    result.putString("barcode", this.barcode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("packages", this.packages)
    result.set("barcode", this.barcode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BarcodePackageSelectorFragmentArgs {
      // Sets the class loader so the Package parcelables can be unmarshalled from the bundle.
      bundle.setClassLoader(BarcodePackageSelectorFragmentArgs::class.java.classLoader)
      val __packages : Array<Package>?
      if (bundle.containsKey("packages")) {
        val __parcelableArray = bundle.getParcelableArray("packages")
        __packages = if (__parcelableArray != null) {
          // Copies the untyped Parcelable array into an Array<Package>; a null or non-Package
          // element makes the cast throw.
          Array<Package>(__parcelableArray.size) {
          __parcelableArray[it] as Package
          }
        } else {
          throw IllegalArgumentException("Argument \"packages\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"packages\" is missing and does not have an android:defaultValue")
      }
      val __barcode : String?
      if (bundle.containsKey("barcode")) {
        __barcode = bundle.getString("barcode")
        // A key that is present but holds null is rejected with its own message, separate from the
        // missing-key case.
        if (__barcode == null) {
          throw IllegalArgumentException("Argument \"barcode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"barcode\" is missing and does not have an android:defaultValue")
      }
      return BarcodePackageSelectorFragmentArgs(__packages, __barcode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BarcodePackageSelectorFragmentArgs {
      val __packages : Array<Package>?
      if (savedStateHandle.contains("packages")) {
        // The array is read as nullable Parcelables and re-typed element by element, the same way
        // as in fromBundle.
        val __parcelableArray = savedStateHandle.get<Array<Parcelable?>>("packages")
        __packages = if (__parcelableArray != null) {
          Array<Package>(__parcelableArray.size) {
          __parcelableArray[it] as Package
          }
        } else {
          throw IllegalArgumentException("Argument \"packages\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"packages\" is missing and does not have an android:defaultValue")
      }
      val __barcode : String?
      if (savedStateHandle.contains("barcode")) {
        // The stored value is read as a String, matching what toSavedStateHandle writes.
        __barcode = savedStateHandle["barcode"]
        if (__barcode == null) {
          throw IllegalArgumentException("Argument \"barcode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"barcode\" is missing and does not have an android:defaultValue")
      }
      return BarcodePackageSelectorFragmentArgs(__packages, __barcode)
    }
  }
}
