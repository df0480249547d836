/*
 * Converts Package to and from JSON with Moshi, sharing one Int adapter and one String adapter
 * across all twelve properties. fromJson matches each key to its index in options, keeps the
 * decoded value in a local and clears that index's bit in a mask. Once the object closes, the mask
 * chooses between the plain constructor and a reflective defaults constructor. toJson writes every
 * property under the same keys that fromJson reads.
 */
package dorsavo.driver.data.model.fulfillment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PackageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Package>() {
  /**
   * The order of these keys fixes the indexes that selectName returns, so the when branches and
   * the mask bits in fromJson depend on it; inserting a key means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "product_name",
      "uid", "vendor_name", "date", "product_type", "item_type", "available_qty",
      "vendor_is_deleted", "max", "best_by")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The defaults constructor is looked up by reflection the first time a JSON object lacks a key,
   * then reused; volatile so a value stored by one thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<Package>? = null

  /**
   * Capacity 29 is exactly the length of the text built here.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Package").append(')')
      }

  override fun fromJson(reader: JsonReader): Package {
    // Int locals start at 0 and String locals at null, but a key missing from the JSON gets
    // Package's default either way, not these values.
    var id: Int? = 0
    var name: String? = null
    var productName: String? = null
    var uid: String? = null
    var vendorName: String? = null
    var date: String? = null
    var productType: String? = null
    var itemType: String? = null
    var availableQty: Int? = 0
    var vendorIsDeleted: Int? = 0
    var max: Int? = 0
    var bestBy: String? = null
    // Bit i stays set until the property at index i in options has been read; all 32 bits start
    // set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not listed in options, such as "price", gives -1 and is skipped together with its
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a known key throws a JsonDataException naming the property and the
          // key, rather than falling back to the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // A repeated key just overwrites the earlier value and clears the same bit again.
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productName",
              "product_name", reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          vendorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendorName",
              "vendor_name", reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          productType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType",
              "product_type", reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          itemType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType",
              "item_type", reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          availableQty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableQty",
              "available_qty", reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          vendorIsDeleted = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "vendorIsDeleted", "vendor_is_deleted", reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          bestBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bestBy", "best_by",
              reader)
          mask = mask and (1 shl 11).inv()
        }
      }
    }
    reader.endObject()
    // -4096 is -1 with the low 12 bits cleared, so it means all twelve keys were seen and every
    // local holds a decoded value.
    if (mask == -4096) {
      return Package(
          id = id!!,
          name = name!!,
          productName = productName!!,
          uid = uid!!,
          vendorName = vendorName!!,
          date = date!!,
          productType = productType!!,
          itemType = itemType!!,
          availableQty = availableQty!!,
          vendorIsDeleted = vendorIsDeleted!!,
          max = max!!,
          bestBy = bestBy!!
      )
    } else {
      // This constructor takes the twelve properties, then the mask and a marker, and every set
      // bit selects that property's default; JSON with only id and name leaves mask = -1 & ~1 & ~2
      // = -4, so the other ten properties get defaults.
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?: Package::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructorRef.newInstance(
          id,
          name,
          productName,
          uid,
          vendorName,
          date,
          productType,
          itemType,
          availableQty,
          vendorIsDeleted,
          max,
          bestBy,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Package?) {
    // A null Package is refused here; writing one needs the nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("product_name")
    stringAdapter.toJson(writer, value_.productName)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("vendor_name")
    stringAdapter.toJson(writer, value_.vendorName)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("product_type")
    stringAdapter.toJson(writer, value_.productType)
    writer.name("item_type")
    stringAdapter.toJson(writer, value_.itemType)
    writer.name("available_qty")
    intAdapter.toJson(writer, value_.availableQty)
    writer.name("vendor_is_deleted")
    intAdapter.toJson(writer, value_.vendorIsDeleted)
    writer.name("max")
    intAdapter.toJson(writer, value_.max)
    writer.name("best_by")
    stringAdapter.toJson(writer, value_.bestBy)
    writer.endObject()
  }
}
