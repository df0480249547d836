/*
 * Reads and writes DeclinedOrder as a JSON object with the keys orderId and status. fromJson
 * collects each field into a nullable local and skips unknown keys. It builds the order only after
 * the object ends. Neither field has a default, so a missing key throws, and so does an explicit
 * null value. toJson writes both fields in a fixed order.
 */
package dorsavo.driver.data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeclinedOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeclinedOrder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "orderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DeclinedOrder").append(')')
    }

    override fun fromJson(reader: JsonReader): DeclinedOrder {
        // Null means the key has not been read yet, which lets the final check tell a missing key
        // from a present one.
        var orderId: Int? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> orderId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                        "orderId", reader)
                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"orderId":5} throws a missing-property error for status.
        return DeclinedOrder(
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeclinedOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        intAdapter.toJson(writer, value_.orderId)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
