/*
 * Converts RunHistoryItem to and from JSON objects with Moshi. fromJson matches field names
 * against a fixed option list and records in a bit mask which fields appeared. If all seven were
 * present it uses the plain constructor. Otherwise it uses the Kotlin default-argument
 * constructor, looked up by reflection and cached. toJson always writes all seven fields in the
 * same order. The int and string adapters come once from the Moshi instance passed in and serve
 * both directions.
 */
package dorsavo.driver.data.model.run.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RunHistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<RunHistoryItem>() {
    /**
     * selectName returns an index into this list, so the order here fixes the when branches and
     * mask bits below: 0 is externalOrderId through 6 for orderNumber.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("externalOrderId", "action",
            "actionTitle", "created", "stopReason", "deliveryAddress", "orderNumber")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "externalOrderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "action")

    /**
     * Caches the default-argument constructor; if two threads race, each may look it up once and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RunHistoryItem>? = null

    override fun fromJson(reader: JsonReader): RunHistoryItem {
        // Starts at 0 rather than null so that, when the field is absent, the reflective call
        // still gets a value for its primitive int parameter; the set mask bit makes the
        // constructor use the default instead.
        var externalOrderId: Int? = 0
        var action: String? = null
        var actionTitle: String? = null
        var created: String? = null
        var stopReason: String? = null
        var deliveryAddress: String? = null
        var orderNumber: String? = null

        // Each bit cleared here marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext())
            // A name not in options gives -1 and its value is skipped; a repeated name overwrites
            // the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with a JsonDataException rather than
                    // falling back to the default, and the same holds for every field below.
                    externalOrderId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalOrderId", "externalOrderId", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    action =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    actionTitle =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionTitle", "actionTitle", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    created =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    stopReason =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stopReason", "stopReason", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    deliveryAddress =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryAddress", "deliveryAddress", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    orderNumber =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber", "orderNumber", reader)
                    mask = mask and 64.inv()
                }
            }
        reader.endObject()
        // The mask starts with all bits set and these seven low bits get cleared, so -128 means
        // every field was present. Example: if only externalOrderId and action arrive, mask is -1
        // and not 3, which is -4, and the other five fields take their defaults.
        return if (mask == -128)
            RunHistoryItem(
                    externalOrderId = externalOrderId!!,
                    action = action!!,
                    actionTitle = actionTitle!!,
                    created = created!!,
                    stopReason = stopReason!!,
                    deliveryAddress = deliveryAddress!!,
                    orderNumber = orderNumber!!
            )
        else {
            // Some properties are missing: use the synthetic constructor that applies the defaults
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = RunHistoryItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter; each set bit in mask makes the
            // constructor replace that argument, still null here, with its default.
            localConstructor!!.newInstance(externalOrderId, action, actionTitle, created,
                    stopReason, deliveryAddress, orderNumber, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RunHistoryItem?) {
        // A null item is refused, so nullable values need the nullSafe wrapper.
        value_?:throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("externalOrderId")
        intAdapter.toJson(writer, value_.externalOrderId)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("actionTitle")
        stringAdapter.toJson(writer, value_.actionTitle)
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)
        writer.name("stopReason")
        stringAdapter.toJson(writer, value_.stopReason)
        writer.name("deliveryAddress")
        stringAdapter.toJson(writer, value_.deliveryAddress)
        writer.name("orderNumber")
        stringAdapter.toJson(writer, value_.orderNumber)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RunHistoryItem").append(')')
    }
}
