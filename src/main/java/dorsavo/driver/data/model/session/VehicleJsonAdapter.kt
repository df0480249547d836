/*
 * Reads and writes a Vehicle as a JSON object with keys id, make, model, licensePlate and
 * description, using camel case keys that match the property names. fromJson records in a bit mask
 * which keys it read. If all five were present, it calls the Vehicle constructor directly.
 * Otherwise it calls, by reflection, the constructor that takes the mask and substitutes defaults,
 * and caches that constructor in constructorRef.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Vehicle>() {
  /**
   * The index of each name is its case number in fromJson and the mask bit that case clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "make", "model",
      "licensePlate", "description")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "make")

  @Volatile
  private var constructorRef: Constructor<Vehicle>? = null

  /**
   * 29 is the exact length of "GeneratedJsonAdapter(Vehicle)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Vehicle").append(')')
    }

  override fun fromJson(reader: JsonReader): Vehicle {
    // These are placeholders only; for any key not read, the constructor ignores the value and
    // uses the default declared in Vehicle.
    var id: Int? = 0

    var make: String? = null

    var model: String? = null

    var licensePlate: String? = null

    var description: String? = null

    // All bits start set and reading key n clears bit n, so bits 0 to 4 all end cleared only when
    // every key appeared.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          // A JSON null fails here instead of falling back to the default.
          if (id == null) throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          make = stringAdapter.fromJson(reader)
          if (make == null) throw Util.unexpectedNull("make", "make", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          model = stringAdapter.fromJson(reader)
          if (model == null) throw Util.unexpectedNull("model", "model", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          licensePlate = stringAdapter.fromJson(reader)
          if (licensePlate == null) throw Util.unexpectedNull("licensePlate", "licensePlate", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) throw Util.unexpectedNull("description", "description", reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"make":"X"} leaves mask 0xfffffffd, with bits 0, 2, 3 and 4 still set, so the
    // slow path builds Vehicle(0, "X", "", "", "") from the defaults.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters except the defaults are provided, it's fast path.
      return Vehicle(id!!, make!!, model!!, licensePlate!!, description!!)
    }
    // The constructor is looked up once and cached; its last two parameters take the mask and a
    // null marker.
    val localConstructor: Constructor<Vehicle>? = this.constructorRef
    val localConstructorFinal: Constructor<Vehicle> =
        localConstructor ?: Vehicle::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructorFinal.newInstance(
      id,
      make,
      model,
      licensePlate,
      description,
      mask,
      null
    )
  }

  /**
   * Writes all five keys every time, so a Vehicle that was read with defaults is written back with
   * those default values. A null value throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Vehicle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("make")
    stringAdapter.toJson(writer, value.make)
    writer.name("model")
    stringAdapter.toJson(writer, value.model)
    writer.name("licensePlate")
    stringAdapter.toJson(writer, value.licensePlate)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
