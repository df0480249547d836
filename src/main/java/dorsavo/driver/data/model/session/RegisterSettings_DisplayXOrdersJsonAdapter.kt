/*
 * Reads and writes RegisterSettings.DisplayXOrders as a JSON object with "isEnabled" and "count".
 * While reading, a bitmask records which keys appeared. When both are present, the normal
 * constructor is called. Otherwise a reflected synthetic constructor receives the mask, so the
 * class's own defaults fill the missing fields. That constructor is looked up on first need and
 * cached.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterSettings_DisplayXOrdersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterSettings.DisplayXOrders>() {
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("isEnabled", "count")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEnabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  /**
   * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RegisterSettings.DisplayXOrders>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("RegisterSettings.DisplayXOrders").append(')') }

  override fun fromJson(reader: JsonReader): RegisterSettings.DisplayXOrders {
    // These are placeholders; when a key is absent, its mask bit stays set and the synthetic
    // constructor ignores this value in favour of the declared default.
    var enabled: Boolean = false
    var count: Int = 0
    // All bits start set; bit 0 is cleared when isEnabled is read and bit 1 when count is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        0 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
              "isEnabled", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys read gives -1 with bits 0 and 1 cleared, which is 0xfffffffc. If only count was
    // read, the mask is 0xfffffffe, so bit 0 makes isEnabled take its default.
    if (mask0 == 0xfffffffcu.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return RegisterSettings.DisplayXOrders(
          isEnabled = enabled,
          count = count
      )
    }
    // Some parameters are missing; the synthetic constructor fills in their defaults.
    val localConstructor: Constructor<RegisterSettings.DisplayXOrders> = this.constructorRef ?:
        RegisterSettings.DisplayXOrders::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments are the two field values, the mask, and null for the default-constructor marker
    // parameter.
    return localConstructor.newInstance(
        enabled,
        count,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RegisterSettings.DisplayXOrders?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value.isEnabled)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
