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
        // An empty string yields a list holding one empty string, not an empty list; values
        // containing commas split apart.
        return string.split(",")
    }
}
