/*
 * Carries the fragment's single navigation argument, email, and converts it to and from a Bundle
 * or a SavedStateHandle under the key "email". Both readers use the declared default when the key
 * is absent. They throw IllegalArgumentException when the key is present but holds null.
 */
package dorsavo.driver.ui.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ForgotPasswordFragmentArgs(
	val email: String = "\"\""
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putString("email", this.email)
		return result
	}

	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result["email"] = this.email
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
			// The bundle's class loader is set before any value is read from it.
			bundle.classLoader = ForgotPasswordFragmentArgs::class.java.classLoader
			val __email : String
			if (bundle.containsKey("email")) {
				// Only a missing key falls back to the default; a key that is present but null is
				// rejected.
				__email = bundle.getString("email") ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
			} else {
				__email = "\"\""
			}
			return ForgotPasswordFragmentArgs(__email)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
				ForgotPasswordFragmentArgs {
			val __email : String?
			if (savedStateHandle.contains("email")) {
				// The SavedStateHandle lookup is typed nullable, so the null check has to be done
				// explicitly here.
				__email = savedStateHandle["email"]
				if (__email == null) {
					throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
				}
			} else {
				__email = "\"\""
			}
			return ForgotPasswordFragmentArgs(
					__email)
		}
	}
}
