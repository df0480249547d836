/*
 * Converts FulfillmentItem objects to and from JSON objects with Moshi. Reading matches each key
 * against a fixed list of nine names, decodes the value with a per-type adapter, and clears one
 * bit of a mask for each property seen; unknown keys are skipped. When every property was present
 * the primary constructor is called; otherwise a default-argument constructor found by reflection
 * receives the mask, so missing properties take their declared defaults. Writing emits all nine
 * properties in a fixed order.
 */
package dorsavo.driver.data.model.fulfillment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FulfillmentItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FulfillmentItem>() {

    /**
     * Positions in this list are the indices that selectName returns and fromJson matches; the
     * second entry is the JSON name for orderItemId, so reordering or renaming entries breaks the
     * mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "externalOrderItemId", "packageId", "quantity", "uid", "itemType", "vendorName",
        "bestBy", "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "id")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, kotlin.collections.emptySet(), "quantity")

    /**
     * Kept apart from stringAdapter because uid is the only nullable property, so a JSON null is
     * stored rather than rejected.
     */
    private val uidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "uid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "itemType")

    /**
     * Found by reflection on the first read that lacks a property, then reused; volatile so other
     * threads see the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FulfillmentItem>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FulfillmentItem").append(')')
    }

    override fun fromJson(reader: JsonReader): FulfillmentItem {
        // Starts with all bits set; bit n is cleared when the n-th name in options is read, and a
        // bit still set tells the constructor to use that parameter's default.
        var mask0 = -1
        var id: Int? = 0
        var orderItemId: Int? = 0
        var packageId: Int? = 0
        var quantity: Float? = 0f
        var uid: String? = null
        var itemType: String? = null
        var vendorName: String? = null
        var bestBy: String? = null
        var date: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here, as for every property except uid, raises an error that
                    // names both the Kotlin and the JSON property.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    orderItemId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderItemId",
                            "externalOrderItemId", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    packageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageId",
                            "packageId", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    quantity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                            "quantity", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    uid = uidAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    itemType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType",
                            "itemType", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    vendorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendorName",
                            "vendorName", reader)
                    mask0 = mask0 and 0x40.inv()

                }
                7 -> {
                    bestBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bestBy",
                            "bestBy", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                            "date", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Reached when selectName returns -1 for a name not in options; both the name
                    // and its whole value are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All nine properties present: call the primary constructor directly
        if (mask0 == -512) {
            // Example: all nine keys clear bits 0x1 through 0x100, leaving -1 with its low nine
            // bits cleared, which is -512.
            return FulfillmentItem(id!!, orderItemId!!, packageId!!, quantity!!, uid, itemType!!, vendorName!!, bestBy!!, date!!)
        }
        // Example: if only id and quantity were read, mask0 is -1 and not 0x1 and not 0x8, which
        // is -10, so the constructor uses defaults for the other seven; the trailing null fills
        // the marker parameter.
        return constructorRef?.newInstance(id, orderItemId, packageId,
                quantity, uid, itemType, vendorName, bestBy, date, mask0, null)
                ?: FulfillmentItem::class.java.getDeclaredConstructor(Int::class.java,
                        Int::class.java, Int::class.java, Float::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }.newInstance(id, orderItemId, packageId, quantity, uid,
                        itemType, vendorName, bestBy, date, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FulfillmentItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, defaults included, and orderItemId goes out under
        // externalOrderItemId so that fromJson reads it back.
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("externalOrderItemId")
        intAdapter.toJson(writer, value_.orderItemId)
        writer.name("packageId")
        intAdapter.toJson(writer, value_.packageId)
        writer.name("quantity")
        floatAdapter.toJson(writer, value_.quantity)
        writer.name("uid")
        uidAdapter.toJson(writer, value_.uid)
        writer.name("itemType")
        stringAdapter.toJson(writer, value_.itemType)
        writer.name("vendorName")
        stringAdapter.toJson(writer, value_.vendorName)
        writer.name("bestBy")
        stringAdapter.toJson(writer, value_.bestBy)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
