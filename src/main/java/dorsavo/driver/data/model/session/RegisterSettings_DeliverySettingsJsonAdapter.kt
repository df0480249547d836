/*
 * Converts RegisterSettings.DeliverySettings to and from a JSON object that has one boolean key,
 * "isSkipOrderScanInHubDeliveryModel", using Moshi's streaming reader and writer. fromJson matches
 * each name against a prebuilt options table and hands the value to a boolean adapter. The key
 * must be present and non-null. toJson writes the same single key back.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterSettings_DeliverySettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterSettings.DeliverySettings>() {
  private val nameOptions: JsonReader.Options =
      JsonReader.Options.of("isSkipOrderScanInHubDeliveryModel")

  /**
   * The primitive boolean type is requested because the data class field is a non-null Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "isSkipOrderScanInHubDeliveryModel")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("RegisterSettings.DeliverySettings").append(')') }

  override fun fromJson(reader: JsonReader): RegisterSettings.DeliverySettings {
    var skipOrderScanInHubDeliveryModel: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for the one known name and -1 for any other name, which is then
      // skipped with its value.
      when (reader.selectName(nameOptions)) {
        0 -> {
          // An explicit JSON null fails here rather than leaving the field unset; if the key
          // repeats, the last value wins.
          skipOrderScanInHubDeliveryModel = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isSkipOrderScanInHubDeliveryModel",
              "isSkipOrderScanInHubDeliveryModel", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the local stays null and missingProperty throws, since this class
    // has no default to fall back on.
    return RegisterSettings.DeliverySettings(
        isSkipOrderScanInHubDeliveryModel = skipOrderScanInHubDeliveryModel ?:
            throw Util.missingProperty("isSkipOrderScanInHubDeliveryModel",
            "isSkipOrderScanInHubDeliveryModel", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RegisterSettings.DeliverySettings?) {
    // Null values are rejected; callers that need null output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSkipOrderScanInHubDeliveryModel")
    booleanAdapter.toJson(writer, value.isSkipOrderScanInHubDeliveryModel)
    writer.endObject()
  }
}
