/*
 * Converts OfficeList to and from a JSON object for Moshi, with one delegate adapter per property
 * type. fromJson matches names against a fixed option table and clears one mask bit for each of
 * the nine properties it reads. If all nine appeared, it calls the plain constructor. Otherwise it
 * calls, through reflection, the constructor Kotlin emits for default arguments, so the missing
 * properties take their declared defaults. toJson writes all nine keys in declaration order.
 */
package dorsavo.driver.data.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class OfficeListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfficeList>() {
    /**
     * Option indexes 0 to 8 must match both the when branches in fromJson and the mask bit
     * positions; reordering one without the others assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "address", "city", "state",
        "zip", "selling_type", "latitude", "longitude"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sellingType")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "latitude")

    @Volatile
    private var constructorRef: Constructor<OfficeList>? = null

    override fun toString(): String {
        return buildString(capacity = 32) {
            append("GeneratedJsonAdapter(").append("OfficeList").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OfficeList {
        // Strings stay null until read, and the primitives start at zero, because the mask decides
        // whether defaults apply.
        var id: Int = 0
        var name: String? = null
        var address: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
        var sellingType: String? = null
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws an error naming the property and
                    // the reader path instead of storing null.
                    id = this.intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id", "id",
                        reader)
                    // The hex literal is a Long, so converting it through UInt keeps its bit
                    // pattern as an Int; this clears bit 0.
                    mask = mask and 0xFFFFFFFE.toUInt().toInt()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name", "name",
                        reader)
                    mask = mask and 0xFFFFFFFD.toUInt().toInt()
                }
                2 -> {
                    address = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("address", "address",
                        reader)
                    mask = mask and 0xFFFFFFFB.toUInt().toInt()
                }
                3 ->  {
                    city = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("city", "city",
                        reader)
                    mask = mask and 0xFFFFFFF7.toUInt().toInt()
                }
                4 -> {
                    state = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state",
                        reader)
                    mask = mask and 0xFFFFFFEF.toUInt().toInt()
                }
                5 -> {
                    zip = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "zip", "zip",
                        reader)
                    mask = mask and 0xFFFFFFDF.toUInt().toInt()
                }
                6 -> {
                    // sellingType accepts JSON null and its bit is still cleared, so an explicit
                    // null stays null instead of falling back to the empty-string default.
                    sellingType = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toUInt().toInt()
                }
                7 -> {
                    latitude = this.doubleAdapter.fromJson(reader) ?: throw unexpectedNull("latitude", "latitude",
                        reader)
                    mask = mask and 0xFFFFFF7F.toUInt().toInt()
                }
                8 -> {
                    longitude = this.doubleAdapter.fromJson(reader) ?: throw unexpectedNull("longitude", "longitude",
                        reader)
                    mask = mask and 0xFFFFFEFF.toUInt().toInt()
                }
                -1 -> {
                    // Unknown names get index -1; both the name and its whole value are skipped,
                    // so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -512 is 0xFFFFFE00, which has all nine low bits cleared, so every property was read and
        // the non-null assertions cannot fail.
        if (mask == -512) {
            return OfficeList(id, name!!, address!!, city!!, state!!, zip!!, sellingType, latitude, longitude)
        } else {
            // The parameter list mirrors the Kotlin default-arguments constructor: the nine
            // properties, then an Int bit mask, then a marker parameter.
            val localConstructor: Constructor<OfficeList> = this.constructorRef ?: OfficeList::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // Each set bit makes the constructor use that property's default. For example, JSON
            // holding only id gives a mask of -2, so name through longitude get their defaults and
            // the null placeholders are ignored.
            return localConstructor.newInstance(id,name,address,city,state,zip,sellingType,
                latitude,longitude,mask,null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OfficeList?) {
        // Only non-null values are accepted here; the caller must wrap the adapter with nullSafe
        // to write a null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        this.stringAdapter.toJson(writer, value_.address)
        writer.name("city")
        this.stringAdapter.toJson(writer, value_.city)
        writer.name("state")
        this.stringAdapter.toJson(writer, value_.state)
        writer.name("zip")
        this.stringAdapter.toJson(writer, value_.zip)
        writer.name("selling_type")
        this.nullableStringAdapter.toJson(writer, value_.sellingType)
        writer.name("latitude")
        this.doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        this.doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
