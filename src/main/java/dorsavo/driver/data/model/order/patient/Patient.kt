/*
 * Patient profile that a Moshi-generated adapter reads from JSON and that passes between Android
 * components as a Parcelable.
 */
package dorsavo.driver.data.model.order.patient

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Patient(
    val id: Int = 0,
    val phone: String = "",
    val altPhone: String = "",
    val photo: String = "",
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val address1: String = "",
    val address2: String = "",
    @Json(name = "potifyId") val sweedeId: Int = 0,
    val gender: String = "",
    val status: String = "",
    val isNotSendEmail: Boolean = false,
    val isNotSendSms: Boolean = false,
    val isNotCall: Boolean = false,
    val email: String = "",
    val availableStoreCredits: Double = 0.0,
    @Json(name = "availablePotifyCredits") val availableSweedeCredits: Double = 0.0,
    @Json(name = "earnedPotifyCredits") val earnedSweedeCredits: Double = 0.0
) : Parcelable
