/*
 * Converts an Office to and from a JSON object with fixed snake_case keys, using Moshi. toJson
 * writes all fifteen properties in a fixed order through four shared per-type delegate adapters.
 * fromJson accepts keys in any order and matches each one by its index in nameOptions. It records
 * each property it reads by clearing one bit of a mask. When every property was seen it calls the
 * primary constructor; otherwise it calls Kotlin's synthetic default-arguments constructor through
 * reflection, which it looks up once and caches in constructorRef.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OfficeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Office>() {

    /**
     * The position of each key here is the index selectName returns, and fromJson uses index i
     * both as its when-branch and as bit 1 shl i of the mask. Reordering or inserting keys without
     * renumbering the branches and bit values would send values to the wrong properties. The key
     * office_county_name feeds countryName.
     */
    private val nameOptions = JsonReader.Options.of("office_id", "office_comp_id", "office_name",
        "office_state_name", "office_address", "office_gmaps_lng", "office_gmaps_lat",
        "office_county_name", "office_city_name", "office_zip_name", "office_is_active",
        "office_email", "selling_type", "office_phone", "change_decline_action_behaviour")

    /**
     * Each delegate is looked up once per adapter instance and is shared by every property of its
     * type; the string argument only labels the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "longitude")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "active")

    /**
     * Volatile makes a constructor cached by one thread visible to the others. If two threads
     * race, each looks the constructor up and stores an equivalent object, so the race only
     * repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<Office>? = null

    /**
     * The capacity of 28 is exactly the length of GeneratedJsonAdapter(Office).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Office").append(')')
    }

    /**
     * A null value is rejected rather than written as JSON null, so callers needing nullable
     * output must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Office?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is always written, with no omission for defaults, so a value written here
        // reads back through the all-present fast path in fromJson.
        writer.beginObject()
        writer.name("office_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("office_comp_id")
        intAdapter.toJson(writer, value_.companyId)
        writer.name("office_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("office_state_name")
        stringAdapter.toJson(writer, value_.stateName)
        writer.name("office_address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("office_gmaps_lng")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("office_gmaps_lat")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("office_county_name")
        stringAdapter.toJson(writer, value_.countryName)
        writer.name("office_city_name")
        stringAdapter.toJson(writer, value_.cityName)
        writer.name("office_zip_name")
        stringAdapter.toJson(writer, value_.zipName)
        writer.name("office_is_active")
        booleanAdapter.toJson(writer,  value_.active)
        writer.name("office_email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("selling_type")
        stringAdapter.toJson(writer, value_.sellingType)
        writer.name("office_phone")
        stringAdapter.toJson(writer, value_.phone)
        // Boolean properties go through booleanAdapter, just as the Int, String and Double
        // properties use their own shared delegates.
        writer.name("change_decline_action_behaviour")
        booleanAdapter.toJson(writer,  value_.changeDeclineActionBehaviour)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Office {
        // Bit i belongs to nameOptions index i; for example, reading office_name (index 2) clears
        // bit 4. Bits 15 and above are never cleared.
        var mask: Int = -1 // Each property read from JSON clears its bit.
        // These starting values are placeholders only: when a key is absent its bit stays set, and
        // the default-arguments constructor then supplies Office's own default for that parameter.
        var officeId: Int = 0
        var companyId: Int = 0
        var officeName: String? = null
        var stateName: String? = null
        var address: String? = null
        var longitude: Double = .0
        var latitude: Double = .0
        var countryName: String? = null
        var cityName: String? = null
        var zipName: String? = null
        var active: Boolean = false
        var email: String? = null
        var sellingType: String? = null
        var phone: String? = null
        var changeDeclineActionBehaviour: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in nameOptions.
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    // Unknown keys and their whole values, including nested objects or arrays, are
                    // skipped, so extra fields in the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is an error for every property, naming both the Kotlin
                    // property and the JSON key. A key that is simply missing is not an error here
                    // and is handled by the mask.
                    officeId = intAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("id", "office_id", reader)
                    }
                    // A repeated key overwrites the earlier value, and clearing an already-cleared
                    // bit changes nothing.
                    mask = mask and 1.inv()
                }
                1 -> {
                    companyId = intAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("companyId", "office_comp_id", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    officeName = stringAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("name", "office_name", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    stateName = stringAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("stateName", "office_state_name", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    address = stringAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("address", "office_address", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("longitude", "office_gmaps_lng", reader)
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    latitude = doubleAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("latitude", "office_gmaps_lat", reader)
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    countryName = stringAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("countryName", "office_county_name", reader)
                    }
                    mask = mask and 128.inv()
                }
                8 -> {
                    cityName = stringAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("cityName", "office_city_name", reader)
                    }
                    mask = mask and 256.inv()
                }
                9 -> {
                    zipName = stringAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("zipName", "office_zip_name", reader)
                    }
                    mask = mask and 512.inv()
                }
                10 -> {
                    active = booleanAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("active", "office_is_active", reader)
                    }
                    mask = mask and 1024.inv()
                }
                11 -> {
                    email = stringAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("email", "office_email", reader)
                    }
                    mask = mask and 2048.inv()
                }
                12 -> {
                    sellingType = stringAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("sellingType", "selling_type", reader)
                    }
                    mask = mask and 4096.inv()
                }
                13 -> {
                    phone = stringAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("phone", "office_phone", reader)
                    }
                    mask = mask and 8192.inv()
                }
                14 -> {
                    changeDeclineActionBehaviour = booleanAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("changeDeclineActionBehaviour", "change_decline_action_behaviour", reader)
                    }
                    mask = mask and 16384.inv()
                }
            }
        }
        // endObject consumes the closing brace, so the reader is left after this object for any
        // enclosing adapter.
        reader.endObject()
        // 0xffff8000 is -1 with its low fifteen bits cleared, meaning every key arrived. If only
        // selling_type (index 12) is missing, bit 4096 remains set, the mask is 0xffff9000, and
        // parsing falls through to the reflective path.
        if (mask == 0xffff8000.toInt()) {
            // Every property was present, so the primary constructor is called directly.
            @Suppress("UNCHECKED_CAST")
            return Office(
                id = officeId,
                companyId = companyId,
                name = officeName as String,
                stateName = stateName as String,
                address = address as String,
                longitude = longitude,
                latitude = latitude,
                countryName = countryName as String,
                cityName = cityName as String,
                zipName = zipName as String,
                active = active,
                email = email as String,
                sellingType = sellingType as String,
                phone = phone as String,
                changeDeclineActionBehaviour = changeDeclineActionBehaviour
            )
        }

        // This signature is Kotlin's synthetic constructor for default arguments: the fifteen
        // property types, then an Int bitmask of parameters to default, then the
        // DefaultConstructorMarker type.
        @Suppress("RETURN_TYPE_MISMATCH_ON_OVERRIDE")
        val localConstructor: Constructor<Office> = this.constructorRef ?:
                Office::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                // The constructor is cached on the adapter so that the reflective lookup happens
                // only once per adapter instance.
                this@OfficeJsonAdapter.constructorRef = this
            }
        // The arguments must follow the order of the parameter types above. The mask tells the
        // constructor which parameters to replace with defaults, and the trailing null fills the
        // marker slot.
        return localConstructor.newInstance(
            officeId,
            companyId,
            officeName,
            stateName,
            address,
            longitude,
            latitude,
            countryName,
            cityName,
            zipName,
            active,
            email,
            sellingType,
            phone,
            changeDeclineActionBehaviour,
            mask,
            null
        )
    }
}
