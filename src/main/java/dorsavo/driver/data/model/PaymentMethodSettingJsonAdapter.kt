/*
 * Converts PaymentMethodSetting to and from a JSON object with the keys id, name and enabled,
 * using Moshi. fromJson matches each key against the prebuilt options and reads its value with
 * that field's own adapter. It builds the object only after the closing brace, so all three keys
 * must be present and non-null. toJson writes the same three keys in a fixed order.
 */
package dorsavo.driver.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class PaymentMethodSettingJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodSetting>() {
  /**
   * selectName returns 0, 1 or 2 in this order, so the when branches in fromJson must change with
   * it.
   */
  private val propertyOptions: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "enabled")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabled")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PaymentMethodSetting").append(')')
        }

  public override fun fromJson(reader: JsonReader): PaymentMethodSetting {
    var id: Int? = null
    var name: String? = null
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(propertyOptions)) {
        0 -> {

            // An explicit JSON null fails here at once, not later as a missing property.
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader
            )
        }
        1 -> {

            name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        }
        2 -> {

            enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                "enabled", reader)
        }
        -1 -> {

            // Unknown keys are dropped together with their whole value, even if nested, so extra
            // fields do not break parsing.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws here; for {"id":1,"name":"Card"} the missing enabled is the one
    // reported.
    return PaymentMethodSetting(
        id ?: throw Util.missingProperty("id", "id", reader
        ),
        name ?: throw Util.missingProperty("name", "name",
            reader),
        enabled ?: throw Util.missingProperty("enabled", "enabled",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentMethodSetting?) {
    // Null is rejected; nullable values need nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
