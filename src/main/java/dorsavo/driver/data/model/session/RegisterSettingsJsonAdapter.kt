/*
 * Reads and writes RegisterSettings as a JSON object that holds two nested objects, handing each
 * one to an adapter for its own type obtained from the Moshi instance. fromJson accepts the keys
 * in any order and skips unknown keys. It fails if either key is missing or holds null, so it
 * never builds a partial object. toJson always writes both keys.
 */
package dorsavo.driver.data.model.session

class RegisterSettingsJsonAdapter(
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<dorsavo.driver.data.model.session.RegisterSettings>() {
  /**
   * Index 0 is displayXOrdersSettings and index 1 is deliverySettings, matching the branches in
   * fromJson.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("displayXOrdersSettings",
      "deliverySettings")

  private val displayXOrdersAdapter:
      com.squareup.moshi.JsonAdapter<dorsavo.driver.data.model.session.RegisterSettings.DisplayXOrders> =
      moshi.adapter(dorsavo.driver.data.model.session.RegisterSettings.DisplayXOrders::class.java, emptySet(),
      "displayXOrders")

  private val deliverySettingsAdapter:
      com.squareup.moshi.JsonAdapter<dorsavo.driver.data.model.session.RegisterSettings.DeliverySettings> =
      moshi.adapter(dorsavo.driver.data.model.session.RegisterSettings.DeliverySettings::class.java, emptySet(),
      "deliverySettings")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RegisterSettings").append(')')
  }

  override
      fun fromJson(reader: com.squareup.moshi.JsonReader): dorsavo.driver.data.model.session.RegisterSettings {
    var displayXOrders: dorsavo.driver.data.model.session.RegisterSettings.DisplayXOrders? =
        null
    var deliverySettings:
        dorsavo.driver.data.model.session.RegisterSettings.DeliverySettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one, because each read
        // simply reassigns the variable.
        0 -> displayXOrders = displayXOrdersAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("displayXOrders", "displayXOrdersSettings",
            reader)
        1 -> deliverySettings = deliverySettingsAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("deliverySettings", "deliverySettings",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName followed by skipValue drops the unknown key together with its whole value,
          // nested objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both presence checks run only after endObject, so a missing key is reported only once the
    // whole object has been consumed.
    return RegisterSettings(
        displayXOrders = displayXOrders ?: throw
            com.squareup.moshi.internal.Util.missingProperty("displayXOrders",
            "displayXOrdersSettings", reader),
        deliverySettings = deliverySettings ?: throw
            com.squareup.moshi.internal.Util.missingProperty("deliverySettings", "deliverySettings",
            reader)
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value: dorsavo.driver.data.model.session.RegisterSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayXOrdersSettings")
    displayXOrdersAdapter.toJson(writer, value.displayXOrders)
    writer.name("deliverySettings")
    deliverySettingsAdapter.toJson(writer, value.deliverySettings)
    writer.endObject()
  }
}
