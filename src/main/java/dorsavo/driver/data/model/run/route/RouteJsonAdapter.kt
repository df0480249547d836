/*
 * Converts Route to and from a JSON object with the keys id and direction. Reading matches each
 * name against a fixed option table, decodes known values through delegate adapters, skips unknown
 * keys and records in a bit mask which fields arrived. When both fields arrived, the plain
 * constructor is used; otherwise a cached reflective constructor receives the mask so the data
 * class fills in its own defaults. Writing always emits both keys and rejects a null Route.
 */
package dorsavo.driver.data.model.run.route

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RouteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Route>() {
    /**
     * Indexes here match the when branches in fromJson: 0 is id and 1 is direction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "direction")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            kotlin.collections.setOf(),
            "id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.setOf(),
            "direction",
        )

    /**
     * Looked up on the first read with a missing field and then reused; it is volatile so other
     * threads see the cached constructor.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<Route>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Route").append(')')
    }

    override fun fromJson(reader: JsonReader): Route {
        var id: Int = 0
        var direction: String? = null
        // Every bit starts set, and a bit is cleared when its field is read: bit 0 for id and bit
        // 1 for direction.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    direction =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("direction", "direction", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both bits cleared gives 0xfffffffc. If only id arrived, the mask is 0xfffffffe, so bit 1
        // stays set and direction falls back to its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            Route(
                id = id,
                direction = direction as String,
            )
        } else {
            val localConstructor: java.lang.reflect.Constructor<Route> =
                this.constructorRef ?: Route::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The trailing mask and null marker fill the extra parameters of the Kotlin defaults
            // constructor.
            localConstructor.newInstance(
                id,
                direction,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Route?) {
        writer.run {
            value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

            beginObject()
            name("id")
            intAdapter.toJson(this, value.id)

            name("direction")
            stringAdapter.toJson(this, value.direction)

            endObject()
        }
    }
}
