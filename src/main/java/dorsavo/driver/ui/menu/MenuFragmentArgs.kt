/*
 * Carries the menu screen's single required argument, a Screen, to and from the two containers
 * Navigation uses: a Bundle and a SavedStateHandle. Writers pick the Parcelable or Serializable
 * form at runtime by checking which interface Screen implements. Readers require that the key
 * exists and that its value is non-null. All four conversions share the "previous_screen" key, so
 * each reader matches its writer. Any failed check throws instead of falling back to a default.
 */
package dorsavo.driver.ui.menu

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class MenuFragmentArgs(
  val previousScreen: Screen
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a Screen implementing both interfaces is stored as
    // Parcelable. An enum Screen is Serializable, so it takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
      result.putParcelable("previous_screen", this.previousScreen as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
      result.putSerializable("previous_screen", this.previousScreen as Serializable)
    } else {
      throw UnsupportedOperationException(Screen::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * This mirrors toBundle, so both containers hold the same key and value form.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
      result.set("previous_screen", this.previousScreen as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
      result.set("previous_screen", this.previousScreen as Serializable)
    } else {
      throw UnsupportedOperationException(Screen::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MenuFragmentArgs {
      // The class loader is set before reading so the stored Screen can be unmarshalled when get
      // is called.
      bundle.classLoader = MenuFragmentArgs::class.java.classLoader
      val __previousScreen : Screen?
      if (bundle.containsKey("previous_screen")) {
        if (Parcelable::class.java.isAssignableFrom(Screen::class.java) ||
            Serializable::class.java.isAssignableFrom(Screen::class.java)) {
          // Casting null to Screen? succeeds, so the check right after it is what enforces the
          // non-null property.
          __previousScreen = bundle.get("previous_screen") as Screen?
          if (__previousScreen == null) {
            throw IllegalArgumentException("Argument \"previous_screen\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Screen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // With no default value declared, a bundle lacking the key fails here instead of producing
        // args.
        throw IllegalArgumentException("Required argument \"previous_screen\" is missing and does not have an android:defaultValue")
      }
      return MenuFragmentArgs(__previousScreen)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MenuFragmentArgs {
      val __previousScreen : Screen?
      if (savedStateHandle.contains("previous_screen")) {
        if (Parcelable::class.java.isAssignableFrom(Screen::class.java) ||
            Serializable::class.java.isAssignableFrom(Screen::class.java)) {
          __previousScreen = savedStateHandle.get<Screen?>("previous_screen")
          if (__previousScreen == null) {
            throw IllegalArgumentException("Argument \"previous_screen\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(Screen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"previous_screen\" is missing and does not have an android:defaultValue")
      }
      return MenuFragmentArgs(__previousScreen)
    }
  }
}
