/*
 * Converts StopReason to and from a JSON object with the string keys key and title. One string
 * adapter serves both fields. Reading fills locals by key index, skips unknown keys, and throws if
 * either key is null or absent. Writing emits key, then title.
 */
package dorsavo.driver.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StopReasonJsonAdapter(moshi: Moshi) : JsonAdapter<StopReason>() {
  /**
   * selectName returns 0 for "key" and 1 for "title", following this order.
   */
  private val propertyOptions: JsonReader.Options = JsonReader.Options.of(
      "key",
      "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "key")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StopReason").append(')')
        }

  public override fun fromJson(reader: JsonReader): StopReason {
    var key: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(propertyOptions)) {
        0 -> {

            // An explicit null fails here; an absent key is caught only after endObject.
            key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {

            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        }
        -1 -> {

            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"key":"fuel_refill"}, title stays null and missingProperty is thrown.
    return StopReason(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StopReason?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
