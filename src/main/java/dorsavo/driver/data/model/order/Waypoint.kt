/*
 * Parcelable pair of a distance and a planned arrival time string.
 */
package dorsavo.driver.data.model.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Waypoint(
    val distance: Int,
    val plannedArrivalTime: String,
) : Parcelable
