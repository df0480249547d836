/*
 * Converts RegisterForReactivation to and from a JSON object, mapping JSON keys such as id and
 * is_active onto the Kotlin properties. fromJson reads keys in any order, rejects explicit nulls
 * and records which keys it has seen in a bitmask, so absent keys fall back to the data class
 * defaults. toJson always writes all six keys. The value adapters come from the Moshi instance
 * passed in, and the constructor used for defaults is cached after its first use.
 */
package dorsavo.driver.data.model.session

class RegisterForReactivationJsonAdapter(
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<dorsavo.driver.data.model.session.RegisterForReactivation>() {
  /**
   * The key order here fixes the indices returned by selectName, from id at 0 to is_active at 5,
   * and these indices match both the when branches and the mask bits in fromJson.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id",
      "status",
      "office_name",
      "office_selling_type",
      "name",
      "is_active")

  private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
      moshi.adapter(kotlin.Int::class.java, emptySet(), "remoteId")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "officeName")

  private val booleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> =
      moshi.adapter(kotlin.Boolean::class.java, emptySet(), "active")

  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<dorsavo.driver.data.model.session.RegisterForReactivation>? =
      null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RegisterForReactivation").append(')')
  }

  override
      fun fromJson(reader: com.squareup.moshi.JsonReader): dorsavo.driver.data.model.session.RegisterForReactivation {
    var remoteId: kotlin.Int? = 0
    var status: kotlin.Int? = 0
    var officeName: kotlin.String? = null
    var officeSellingType: kotlin.String? = null
    var name: kotlin.String? = null
    var active: kotlin.Boolean? = false
    // Bit i stays set while the key at index i of options is unread. Starting at -1 sets every
    // bit, and each branch clears only its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          remoteId = intAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("remoteId", "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          status = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("status",
              "status", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          officeName = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("officeName", "office_name", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          officeSellingType = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("officeSellingType", "office_selling_type",
              reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          name = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          active = booleanAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("active", "is_active", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has only its low six bits clear, so this test holds only when all six keys were
    // read. For example, a missing status leaves bit 1 set, mask0 is 0xffffffc2, and the defaults
    // path runs instead.
    if (mask0 == 0xffffffc0.toInt()) {
      return RegisterForReactivation(
        remoteId = remoteId!!,
        status = status!!,
        officeName = officeName!!,
        officeSellingType = officeSellingType!!,
        name = name!!,
        active = active!!
      )
    }
    // The constructor takes the six values, then the mask that tells it which parameters to
    // replace with defaults, then a marker argument that is passed here as null.
    val localConstructorRef = this.constructorRef ?:
        dorsavo.driver.data.model.session.RegisterForReactivation::class.java.getDeclaredConstructor(kotlin.Int::class.javaPrimitiveType,
        kotlin.Int::class.javaPrimitiveType, kotlin.String::class.java, kotlin.String::class.java,
        kotlin.String::class.java, kotlin.Boolean::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructorRef.newInstance(
        remoteId,
        status,
        officeName,
        officeSellingType,
        name,
        active,
        mask0,
        null
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value: dorsavo.driver.data.model.session.RegisterForReactivation?) {
    // Throwing on null limits this adapter to non-null values; wrapping it with nullSafe() makes
    // it write null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.remoteId)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("office_name")
    stringAdapter.toJson(writer, value.officeName)
    writer.name("office_selling_type")
    stringAdapter.toJson(writer, value.officeSellingType)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value.active)
    writer.endObject()
  }
}
