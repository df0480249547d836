package dorsavo.driver.utils.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Takes a boolean also when the server sends it as a number or a string ("1", "0", "true").
 */
object EnsureBooleanAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Boolean = when (reader.peek()) {
        // Any nonzero number is true, for example 2 or 0.5.
        JsonReader.Token.NUMBER -> reader.nextDouble() != 0.0
        // Any other string, such as "0", "yes" or "", reads as false.
        JsonReader.Token.STRING -> reader.nextString().let { it == "1" || it.equals("true", true) }
        else -> reader.nextBoolean()
    }

    @ToJson
    fun toJson(value: Boolean): Boolean = value
}
