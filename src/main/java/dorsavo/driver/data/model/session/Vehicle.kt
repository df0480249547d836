/*
 * Holds vehicle details with a default for every field, so VehicleJsonAdapter accepts JSON missing
 * any key.
 */
package dorsavo.driver.data.model.session

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Vehicle(
  val id: Int = 0,
  val make: String = "",
  val model: String = "",
  val licensePlate: String = "",
  val description: String = ""
) : Parcelable
