/*
 * Formats a patient as a first name with a last initial, and picks an avatar by gender.
 */
package dorsavo.driver.ext

import androidx.annotation.DrawableRes

import dorsavo.driver.R
import dorsavo.driver.data.model.order.patient.Patient

/**
 * A null patient gives an empty string. An empty last name leaves only the period, so "Ann" and ""
 * give "Ann .".
 */
fun Patient?.getPatientName(): String {
    if (this == null) return ""
    val nameLastInitial: Char? = lastName.firstOrNull()
    return "$firstName ${nameLastInitial ?: ""}."
}

@DrawableRes
fun Patient.getGenderImage(): Int {
    return when {
        // Matching is exact and case-sensitive, so "male" falls through to the unspecified avatar.
        gender == "Male" -> R.drawable.ic_avatar_male
        gender == "Female" -> R.drawable.ic_avatar_female
        else -> R.drawable.ic_avatar_unspecified
    }
}
