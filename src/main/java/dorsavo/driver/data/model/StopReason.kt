/*
 * Parcelable data class holding a stop reason's key and title, read from JSON by
 * StopReasonJsonAdapter.
 */
package dorsavo.driver.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class StopReason(
    val key: String,
    val title: String
) : Parcelable
