/*
 * Converts Product to and from JSON through Moshi, passing each field to one shared per-type
 * adapter fetched at construction. fromJson walks the object and matches each key against a fixed
 * options table. It clears one bit of a mask for every field it reads and skips unknown keys. If
 * all ten fields arrived, it calls the primary constructor. Otherwise it calls Kotlin's synthetic
 * defaults constructor by reflection and passes the mask, so missing fields take Product's default
 * values. toJson always writes all ten fields in the same order.
 */
package dorsavo.driver.data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product>() {
    /**
     * selectName returns the position in this list, and position i is tied to mask bit 1 shl i
     * below, so reordering or inserting names means renumbering both the when branches and the
     * bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isMmj",
            "isMetrc", "isUnderPackageControl", "typeName", "measure", "brandName", "netWeight",
            "internalBrandId")

    /**
     * One adapter per value type is shared by every field of that type, so intAdapter also reads
     * internalBrandId and stringAdapter reads all four strings.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isMmj")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "netWeight")

    @Volatile
    private var constructorRef: Constructor<Product>? = null

    /**
     * 29 is the exact length of "GeneratedJsonAdapter(Product)", so the builder never grows.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')') }

    override fun fromJson(reader: JsonReader): Product {
        // Primitives start at their defaults rather than null because newInstance unboxes them
        // even when their mask bit says the value will be replaced; strings may stay null since
        // the defaults constructor swaps them out.
        var id: Int? = 0
        var name: String? = null
        var isMmj: Boolean? = false
        var isMetrc: Boolean? = false
        var isUnderPackageControl: Boolean? = false
        var typeName: String? = null
        var measure: String? = null
        var brandName: String? = null
        var netWeight: Float? = 0f
        var internalBrandId: Int? = 0
        // All bits set means every field still uses its default; each field that is read clears
        // its own bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options table are consumed and ignored, so extra fields in
                    // the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws a JsonDataException instead of falling back to
                    // the default; only an absent key gets the default. A repeated key overwrites
                    // the earlier value, and clearing its bit again changes nothing.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Example: reading id turns -1 into 0xFFFFFFFE, clearing bit 0 only.
                    mask = mask and (1.inv())
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    isMmj = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMmj",
                            "isMmj", reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    isMetrc = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMetrc",
                            "isMetrc", reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    isUnderPackageControl = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isUnderPackageControl",
                                    "isUnderPackageControl", reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "typeName", "typeName", reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    measure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measure",
                            "measure", reader)
                    mask = mask and (64.inv())
                }
                7 -> {
                    brandName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "brandName", "brandName", reader)
                    mask = mask and (128.inv())
                }
                8 -> {
                    netWeight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "netWeight", "netWeight", reader)
                    mask = mask and (256.inv())
                }
                9 -> {
                    internalBrandId = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("internalBrandId", "internalBrandId", reader)
                    mask = mask and (512.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is the mask with the low ten bits cleared, meaning every field was present.
        // If only netWeight is missing, bit 8 stays set (0xfffffd00) and the reflective branch
        // runs.
        if (mask == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Product(
                id = id!!,
                name = name!!,
                isMmj = isMmj!!,
                isMetrc = isMetrc!!,
                isUnderPackageControl = isUnderPackageControl!!,
                typeName = typeName!!,
                measure = measure!!,
                brandName = brandName!!,
                netWeight = netWeight!!,
                internalBrandId = internalBrandId!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    Product::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                            Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stored so later partial objects skip getDeclaredConstructor. The
                        // parameter list is the ten fields in declaration order, an Int mask and
                        // the marker, and it must change whenever Product's fields change.
                        constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults.
            // For example, a missing name leaves bit 1 set, so the null passed for name becomes
            // "". The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                name,
                isMmj,
                isMetrc,
                isUnderPackageControl,
                typeName,
                measure,
                brandName,
                netWeight,
                internalBrandId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Product?) {
        // The adapter itself rejects null; nullSafe() wraps it to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        // Every field is written even when it holds its default, so output read back by fromJson
        // always takes the direct-constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isMmj")
        booleanAdapter.toJson(writer, value_.isMmj)
        writer.name("isMetrc")
        booleanAdapter.toJson(writer, value_.isMetrc)
        writer.name("isUnderPackageControl")
        booleanAdapter.toJson(writer, value_.isUnderPackageControl)
        writer.name("typeName")
        stringAdapter.toJson(writer, value_.typeName)
        writer.name("measure")
        stringAdapter.toJson(writer, value_.measure)
        writer.name("brandName")
        stringAdapter.toJson(writer, value_.brandName)
        writer.name("netWeight")
        floatAdapter.toJson(writer, value_.netWeight)
        writer.name("internalBrandId")
        intAdapter.toJson(writer, value_.internalBrandId)
        writer.endObject()
    }
}
