/*
 * Room converter for PatientType lists, turning each list into JSON text on write and back into a
 * list on read.
 */
package dorsavo.driver.data.db.utils

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import dorsavo.driver.data.model.PatientType

class PatientTypeConverter : MoshiTypeConverter() {

    /**
     * Declared as a List<PatientType> parameterized type, so each element is decoded as
     * PatientType.
     */
    private val patientTypesAdapter: JsonAdapter<List<PatientType>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            PatientType::class.java
        )
    )

    @TypeConverter
    fun fromList(types: List<PatientType>): String {
        return patientTypesAdapter.toJson(types)
    }

    @TypeConverter
    fun toList(string: String): List<PatientType> {
        // When the text is the JSON literal null, the adapter yields null and orEmpty() makes it
        // an empty list.
        return patientTypesAdapter.fromJson(string).orEmpty()
    }
}
