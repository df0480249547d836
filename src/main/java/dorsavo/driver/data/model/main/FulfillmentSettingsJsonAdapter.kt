/*
 * Reads and writes FulfillmentSettings as a JSON object with the keys enabled and time, using
 * Moshi's boolean and long adapters. fromJson clears one mask bit for each key it reads. When both
 * keys are present it calls the primary constructor. Otherwise it calls the data class's
 * default-arguments constructor by reflection and passes the mask, so the class supplies its own
 * defaults for the missing fields. That constructor is looked up once and kept in a volatile
 * field.
 */
package dorsavo.driver.data.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FulfillmentSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FulfillmentSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "time")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "enabled")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<FulfillmentSettings>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FulfillmentSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): FulfillmentSettings {
        var enabled: Boolean = false
        // Placeholder only: if time is absent, the still-set mask bit makes the constructor use
        // 3600 instead of this 0.
        var time: Long = 0L

        // All bits set means no key has been read yet; bit 0 tracks enabled and bit 1 tracks time.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                            "enabled", reader)
                    // Clears bit 0, so -1 becomes 0xfffffffe, marking enabled as supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both low bits are cleared only when both keys were read: -1 with bits 0 and 1 cleared
        // gives 0xfffffffc.
        return if (mask0 == 0xfffffffc.toInt()) {
            FulfillmentSettings(
                enabled = enabled,
                time = time
            )
        } else {
            // With only time present the mask is 0xfffffffd; the set bit 0 makes the constructor
            // use enabled's default false. The volatile field lets other threads see the cached
            // constructor.
            val localConstructor = this.constructorRef ?:
                    FulfillmentSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                enabled,
                time,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FulfillmentSettings?) {
        // Nullable values need the nullSafe wrapper, which handles null before this method is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
