package dorsavo.driver.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Drops null members of JSON objects before they are read, so properties keep their defaults
 * instead of failing on a null.
 */
class DefaultIfNullFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*> {
        // nextAdapter skips this factory, so the delegate is the adapter that would have handled
        // the type without it.
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // The value is read as a whole tree first. Only the top-level object's null
                // members are dropped; nested objects keep theirs.
                val value = reader.readJsonValue()
                return delegate.fromJsonValue(if (value is Map<*, *>) value.filterValues { it != null } else value)
            }

            // Writing passes straight through.
            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }
}
