/*
 * Maps a nullable Patient to and from a JSON string column for Room.
 */
package dorsavo.driver.data.db.utils

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import dorsavo.driver.data.model.order.patient.Patient

internal class OrderPatientTypeConverter : MoshiTypeConverter() {

    private val patientAdapter: JsonAdapter<Patient> = moshi.adapter(Patient::class.java)

    @TypeConverter
    fun from(data: Patient?): String {
        // Moshi's default adapter is null-safe, so a null patient is written as the JSON null, and
        // to() reads it back as null.
        return patientAdapter.toJson(data)
    }

    @TypeConverter
    fun to(string: String): Patient? {
        return patientAdapter.fromJson(string)
    }
}
