/*
 * Holds the required pendingScreen argument and converts it to and from a Bundle or a
 * SavedStateHandle. The write methods store the value under the key pending_screen, and the
 * companion readers look up that same key to rebuild the data class. A value written by toBundle
 * can therefore be read back by fromBundle. Both readers treat a missing key or a null value as an
 * error and throw IllegalArgumentException instead of falling back to a default.
 */
package dorsavo.driver.ui.pending.ondemand.container

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class OnDemandPendingOrdersHelpFragmentArgs(
    val pendingScreen: PendingHelpScreen,
) : NavArgs {
    /**
     * Builds a new Bundle on each call. For this enum the Serializable branch runs, so PENDING is
     * written as putSerializable("pending_screen", PENDING).
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PendingHelpScreen::class.java)) {
            result.putParcelable("pending_screen", this.pendingScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PendingHelpScreen::class.java)) {
            result.putSerializable("pending_screen", this.pendingScreen as Serializable)
        } else {
            throw UnsupportedOperationException("${PendingHelpScreen::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Same branching and key as toBundle, writing into a fresh SavedStateHandle so that
     * fromSavedStateHandle can read it back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PendingHelpScreen::class.java)) {
            result.set("pending_screen", this.pendingScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PendingHelpScreen::class.java)) {
            result.set("pending_screen", this.pendingScreen as Serializable)
        } else {
            throw UnsupportedOperationException("${PendingHelpScreen::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnDemandPendingOrdersHelpFragmentArgs {
            // Set before any read, so that app classes stored in the bundle, such as
            // PendingHelpScreen, can be resolved when it is unpacked.
            bundle.setClassLoader(OnDemandPendingOrdersHelpFragmentArgs::class.java.classLoader)
            val __pendingScreen : PendingHelpScreen?
            if (bundle.containsKey("pending_screen")) {
                if (Parcelable::class.java.isAssignableFrom(PendingHelpScreen::class.java) ||
                        Serializable::class.java.isAssignableFrom(PendingHelpScreen::class.java)) {
                    // bundle.get returns Any?. The nullable cast lets null through to the check
                    // below, but throws ClassCastException if the key holds a value of another
                    // type.
                    __pendingScreen = bundle.get("pending_screen") as PendingHelpScreen?
                } else {
                    throw UnsupportedOperationException(PendingHelpScreen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so the two cases give different messages.
                if (__pendingScreen == null) {
                    throw IllegalArgumentException("Argument \"pending_screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pending_screen\" is missing and does not have an android:defaultValue")
            }
            return OnDemandPendingOrdersHelpFragmentArgs(__pendingScreen)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnDemandPendingOrdersHelpFragmentArgs {
            val __pendingScreen : PendingHelpScreen?
            if (savedStateHandle.contains("pending_screen")) {
                if (Parcelable::class.java.isAssignableFrom(PendingHelpScreen::class.java) ||
                        Serializable::class.java.isAssignableFrom(PendingHelpScreen::class.java)) {
                    // The typed get takes PendingHelpScreen from the declared variable's type.
                    // Here the null check sits inside the type branch, but the outcome matches the
                    // bundle path.
                    __pendingScreen = savedStateHandle["pending_screen"]
                    if (__pendingScreen == null) {
                        throw IllegalArgumentException("Argument \"pending_screen\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(PendingHelpScreen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pending_screen\" is missing and does not have an android:defaultValue")
            }
            return OnDemandPendingOrdersHelpFragmentArgs(__pendingScreen)
        }
    }
}
