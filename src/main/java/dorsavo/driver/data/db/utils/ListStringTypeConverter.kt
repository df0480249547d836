package dorsavo.driver.data.db.utils

import androidx.room.TypeConverter

class ListStringTypeConverter {
    @TypeConverter
    fun fromList(list: List<String>): String {
        // Same separator as toList so that values round-trip unchanged
        return list.joinToString(",")
    }

    @TypeConverter
    fun toList(string: String): List<String> {
        // An empty string is an empty list; values containing commas split apart.
        return if (string.isEmpty()) emptyList() else string.split(",")
    }
}
