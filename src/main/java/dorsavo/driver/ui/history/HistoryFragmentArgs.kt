/*
 * Carries the one required integer runId for the history screen and converts it to and from a
 * Bundle or a SavedStateHandle under the same "runId" key. The to* methods write that key, and the
 * companion from* methods read it back. The from* methods throw IllegalArgumentException when the
 * key is absent, so writer and reader must agree on the key and the Int type.
 */
package dorsavo.driver.ui.history

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HistoryFragmentArgs(
        val runId: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("runId", this.runId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("runId", this.runId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryFragmentArgs {
            bundle.setClassLoader(HistoryFragmentArgs::class.java.classLoader)
            val __runId : Int
            // The key is checked first because getInt returns 0 for a missing key, which could not
            // be told apart from a real runId of 0.
            if (bundle.containsKey("runId")) {
                __runId = bundle.getInt("runId")
            } else {
                throw IllegalArgumentException("Required argument \"runId\" is missing and does not have an android:defaultValue")
            }
            return HistoryFragmentArgs(__runId)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HistoryFragmentArgs {
            val __runId : Int?
            if (savedStateHandle.contains("runId")) {
                __runId = savedStateHandle["runId"]
                // A key that is present but mapped to null is also rejected, since runId is a
                // non-null Int.
                if (__runId == null) {
                    throw IllegalArgumentException("Argument \"runId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"runId\" is missing and does not have an android:defaultValue")
            }
            return HistoryFragmentArgs(__runId)
        }

    }
}
