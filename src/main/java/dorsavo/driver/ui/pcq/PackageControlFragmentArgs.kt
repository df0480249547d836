/*
 * Carries the three navigation arguments of the package control screen (an order id, one order
 * item and an array of packages) and converts them to and from a Bundle or a SavedStateHandle. The
 * writers toBundle and toSavedStateHandle store values under the keys "orderId", "orderItem" and
 * "packages", and the readers fromBundle and fromSavedStateHandle look up the same keys, so
 * renaming a key on one side breaks the other. Each reader checks the arguments in that order and
 * throws IllegalArgumentException for the first one that is missing or null, so a half-filled
 * container never yields an instance.
 */
package dorsavo.driver.ui.pcq

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dorsavo.driver.data.model.fulfillment.Package
import dorsavo.driver.data.model.order.OrderItem
import java.io.Serializable

/**
 * Because this is a data class with an Array property, the generated equals and hashCode compare
 * packages by array identity, not by contents.
 */
data class PackageControlFragmentArgs(
    val orderId: Int,
    val orderItem: OrderItem,
    val packages: Array<Package>
) : NavArgs {
    /**
     * Writes the arguments into a new Bundle. orderItem is stored as a Parcelable if OrderItem
     * implements Parcelable, otherwise as a Serializable. If it implements neither, the call
     * throws UnsupportedOperationException before packages is written.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("orderId", this.orderId)
        // The test is on the OrderItem class rather than on the instance, so every call takes the
        // same branch.
        if (Parcelable::class.java.isAssignableFrom(OrderItem::class.java)) {
            result.putParcelable("orderItem", this.orderItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderItem::class.java)) {
            result.putSerializable("orderItem", this.orderItem as Serializable)
        } else {
            throw UnsupportedOperationException(OrderItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Each Package is stored as a Parcelable element, and the readers cast the elements back
        // one by one.
        result.putParcelableArray("packages", this.packages)
        return result
    }

    /**
     * Mirrors toBundle but fills a SavedStateHandle, storing packages as the Array<Package>
     * itself.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["orderId"] = this.orderId
        if (Parcelable::class.java.isAssignableFrom(OrderItem::class.java)) {
            result["orderItem"] = this.orderItem as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(OrderItem::class.java)) {
            result["orderItem"] = this.orderItem as Serializable
        } else {
            throw UnsupportedOperationException(OrderItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result["packages"] = this.packages
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PackageControlFragmentArgs {
            // The class loader is set before any read so that the Bundle can unmarshal the app's
            // own Parcelable classes, such as OrderItem and Package.
            bundle.classLoader = PackageControlFragmentArgs::class.java.classLoader
            val __orderId : Int
            // containsKey is checked first because getInt returns 0 for an absent key, which would
            // otherwise pass as a valid id.
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getInt("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val __orderItem : OrderItem?
            if (bundle.containsKey("orderItem")) {
                if (Parcelable::class.java.isAssignableFrom(OrderItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderItem::class.java)) {
                    // The nullable cast lets a stored null reach the explicit null check below
                    // instead of failing inside the cast. A value of any other type throws
                    // ClassCastException here.
                    __orderItem = bundle.get("orderItem") as OrderItem?
                } else {
                    throw UnsupportedOperationException(OrderItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__orderItem == null) {
                    throw IllegalArgumentException("Argument \"orderItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderItem\" is missing and does not have an android:defaultValue")
            }
            val __packages : Array<Package>?
            if (bundle.containsKey("packages")) {
                val pkgs = bundle.getParcelableArray("packages")
                // getParcelableArray returns Array<Parcelable>?, so each element is cast to
                // Package to rebuild a typed array. For example, a stored array of two packages
                // yields an Array<Package> of size 2, and an empty array is accepted as an empty
                // result. An element that is not a Package throws ClassCastException.
                __packages = pkgs?.map { it as Package }?.toTypedArray()
                if (__packages == null) {
                    throw IllegalArgumentException("Argument \"packages\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"packages\" is missing and does not have an android:defaultValue")
            }
            return PackageControlFragmentArgs(
                orderId = __orderId,
                orderItem = __orderItem,
                packages = __packages
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PackageControlFragmentArgs {
            // This is nullable because a SavedStateHandle can hold null under a key that is
            // present. That case is rejected below rather than unboxed.
            val __orderId : Int?
            if (savedStateHandle.contains("orderId")) {
                __orderId = savedStateHandle["orderId"]
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val __orderItem : OrderItem?
            if (savedStateHandle.contains("orderItem")) {
                if (Parcelable::class.java.isAssignableFrom(OrderItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderItem::class.java)) {
                    __orderItem = savedStateHandle["orderItem"]
                } else {
                    throw UnsupportedOperationException(OrderItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__orderItem == null) {
                    throw IllegalArgumentException("Argument \"orderItem\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderItem\" is missing and does not have an android:defaultValue")
            }
            val __packages : Array<Package>?
            if (savedStateHandle.contains("packages")) {
                // As in fromBundle, the value is read as Array<Parcelable> and re-typed element by
                // element, so any Parcelable array under this key becomes an Array<Package>. An
                // element that is not a Package throws ClassCastException.
                val pkgs = savedStateHandle.get<Array<Parcelable>>("packages")
                __packages = pkgs?.map { it as Package }?.toTypedArray()
                if (__packages == null) {
                    throw IllegalArgumentException("Argument \"packages\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"packages\" is missing and does not have an android:defaultValue")
            }
            return PackageControlFragmentArgs(
                orderId = __orderId,
                orderItem = __orderItem,
                packages = __packages
            )
        }
    }
}
