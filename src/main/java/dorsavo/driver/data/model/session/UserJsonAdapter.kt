/*
 * Converts a User to and from a JSON object, using Moshi adapters for its Int, String and Boolean
 * values. fromJson matches each key against options by index, keeps the decoded value in a local
 * and clears that key's bit in a mask. The finished mask then decides how the User is built: by
 * calling its constructor directly, or by calling, through reflection, the constructor that fills
 * in defaults. That reflective constructor is looked up once and cached in constructorRef. toJson
 * writes all eight keys back in the same order as options.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User>() {
  /**
   * The index of each name here is also its case number in fromJson and the mask bit it clears, so
   * reordering this list means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name",
      "last_name", "type", "phone", "is_active", "is_clockin", "driver_license_number")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isActive")

  /**
   * This is filled on the first slow-path read. Volatile makes the stored value visible to other
   * threads, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  /**
   * 26 is the exact length of "GeneratedJsonAdapter(User)".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')')
    }

  override fun fromJson(reader: JsonReader): User {
    // These starting values are only placeholders; when a key is absent its bit stays set and the
    // constructor replaces the value with User's default.
    var id: Int? = 0

    var firstName: String? = null

    var lastName: String? = null

    var type: String? = null

    var phone: String? = null

    var isActive: Boolean? = false

    var clockin: Boolean? = false

    var driverLicenseNumber: String? = null

    // All bits start set, and bits 0 to 7 are cleared as the matching keys are read. A repeated
    // key overwrites the local, and its already cleared bit stays cleared.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          // An explicit JSON null is rejected here rather than treated as a missing key.
          if (id == null) throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader)
          if (firstName == null) throw Util.unexpectedNull("firstName", "first_name", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader)
          if (lastName == null) throw Util.unexpectedNull("lastName", "last_name", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          phone = stringAdapter.fromJson(reader)
          if (phone == null) throw Util.unexpectedNull("phone", "phone", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          isActive = booleanAdapter.fromJson(reader)
          if (isActive == null) throw Util.unexpectedNull("isActive", "is_active", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          clockin = booleanAdapter.fromJson(reader)
          if (clockin == null) throw Util.unexpectedNull("clockin", "is_clockin", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          driverLicenseNumber = stringAdapter.fromJson(reader)
          if (driverLicenseNumber == null) throw Util.unexpectedNull("driverLicenseNumber",
              "driver_license_number", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 7 are all cleared, giving 0xffffff00, only when all eight keys were seen, so no
    // defaults are needed.
    if (mask == 0xffffff00.toInt()) {
      // All parameters except the defaults are provided, it's fast path.
      return User(
        id!!,
        firstName!!,
        lastName!!,
        type!!,
        phone!!,
        isActive!!,
        clockin!!,
        driverLicenseNumber!!
      )
    }
    // For example, JSON with only id and phone leaves mask 0xffffffee. Bits 1, 2, 3, 5, 6 and 7
    // then tell this constructor to use defaults for the other six parameters, and the trailing
    // null fills the marker parameter.
    val localConstructor: Constructor<User>? = this.constructorRef
    val localConstructorFinal: Constructor<User> =
        localConstructor ?: User::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Boolean::class.java,
        Boolean::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructorFinal.newInstance(
      id,
      firstName,
      lastName,
      type,
      phone,
      isActive,
      clockin,
      driverLicenseNumber,
      mask,
      null
    )
  }

  /**
   * Null is refused instead of being written as JSON null; wrapping this adapter with nullSafe()
   * handles nullable values.
   */
  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("is_clockin")
    booleanAdapter.toJson(writer, value.clockin)
    writer.name("driver_license_number")
    stringAdapter.toJson(writer, value.driverLicenseNumber)
    writer.endObject()
  }
}
