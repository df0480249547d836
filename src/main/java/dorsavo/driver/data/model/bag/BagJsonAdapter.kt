/*
 * Converts Bag objects to and from JSON objects through Moshi, handing each field's value to a
 * per-type adapter obtained once from the Moshi instance. fromJson walks the object's keys,
 * matches each one against a fixed option list by index, keeps the values in locals and clears one
 * bit of a mask for each property read. When every property was read it calls the Bag constructor
 * directly; otherwise it reflectively calls the defaults-aware constructor, cached in a shared
 * volatile field, so Bag supplies its own defaults for absent keys. toJson writes all twelve keys
 * back out in the same fixed order.
 */
package dorsavo.driver.data.model.bag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Bag>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * when branches in fromJson and the bit each branch clears; bagItems at index 11 fills the items
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "sumInitialQuantity",
      "sumInitialAmount",
      "sumOrderedQuantity",
      "sumOrderedAmount",
      "sumDeliveredQuantity",
      "sumDeliveredAmount",
      "sumAvailableQuantity",
      "sumAvailableAmount",
      "sumOnBoardQuantity",
      "sumOnBoardAmount",
      "bagItems"
  )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")
  /**
   * One Int adapter and one Float adapter are shared by all five quantity fields and all five
   * amount fields.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "sumInitialQuantity")
  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.java, emptySet(), "sumInitialAmount")
  /**
   * The JSON key is bagItems, but the label here is items, the Bag property it fills.
   */
  private val bagItemsAdapter: JsonAdapter<List<BagItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BagItem::class.java), emptySet(), "items")

  // Cached constructor taking the default-value mask, used when some properties are absent
  @Volatile
  private var constructorRef: Constructor<Bag>? = null

  override fun toString(): String = buildString(25) {
    append("GeneratedJsonAdapter(").append("Bag").append(')')
  }

  /**
   * Unknown keys are skipped, and a repeated key overwrites the earlier value. An explicit JSON
   * null for any known key throws through Util.unexpectedNull rather than falling back to a
   * default.
   */
  override fun fromJson(reader: JsonReader): Bag {
    var name: String? = null
    // The primitive-typed locals start at 0 or 0f rather than null because reflection passes them
    // to primitive constructor parameters, where null cannot be unboxed; when a property's bit
    // stays set, the constructor ignores this value and uses Bag's default.
    var sumInitialQuantity: Int? = 0
    var sumInitialAmount: Float? = 0f
    var sumOrderedQuantity: Int? = 0
    var sumOrderedAmount: Float? = 0f
    var sumDeliveredQuantity: Int? = 0
    var sumDeliveredAmount: Float? = 0f
    var sumAvailableQuantity: Int? = 0
    var sumAvailableAmount: Float? = 0f
    var sumOnBoardQuantity: Int? = 0
    var sumOnBoardAmount: Float? = 0f
    var items: List<BagItem>? = null
    // One bit per property; a cleared bit means the value was read from JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
          // Clearing bit 0 marks name as read; each branch below clears the bit equal to its
          // option index.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          sumInitialQuantity = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sumInitialQuantity", "sumInitialQuantity", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          sumInitialAmount = floatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sumInitialAmount", "sumInitialAmount", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          sumOrderedQuantity = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sumOrderedQuantity", "sumOrderedQuantity", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          sumOrderedAmount = floatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sumOrderedAmount", "sumOrderedAmount", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          sumDeliveredQuantity = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sumDeliveredQuantity", "sumDeliveredQuantity", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          sumDeliveredAmount = floatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sumDeliveredAmount", "sumDeliveredAmount", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          sumAvailableQuantity = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sumAvailableQuantity", "sumAvailableQuantity", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          sumAvailableAmount = floatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sumAvailableAmount", "sumAvailableAmount", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          sumOnBoardQuantity = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sumOnBoardQuantity", "sumOnBoardQuantity", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          sumOnBoardAmount = floatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sumOnBoardAmount", "sumOnBoardAmount", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          items = bagItemsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("items", "bagItems", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        -1 -> {
          // Index -1 means the key is not in options; both the name and its whole value, nested or
          // not, are consumed so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 11 stand for the twelve properties, so reading all of them clears exactly those
    // bits of -1 and leaves 0xfffff000. If only sumOnBoardAmount is missing, bit 10 stays set, the
    // mask is 0xfffff400, and the reflective path below runs.
    if (mask0 == 0xfffff000.toInt()) {
      // All properties were present
      @Suppress("UNCHECKED_CAST")
      return Bag(
          name = name as String,
          sumInitialQuantity = sumInitialQuantity as Int,
          sumInitialAmount = sumInitialAmount as Float,
          sumOrderedQuantity = sumOrderedQuantity as Int,
          sumOrderedAmount = sumOrderedAmount as Float,
          sumDeliveredQuantity = sumDeliveredQuantity as Int,
          sumDeliveredAmount = sumDeliveredAmount as Float,
          sumAvailableQuantity = sumAvailableQuantity as Int,
          sumAvailableAmount = sumAvailableAmount as Float,
          sumOnBoardQuantity = sumOnBoardQuantity as Int,
          sumOnBoardAmount = sumOnBoardAmount as Float,
          items = items as List<BagItem>
      )
    }
    // The constructor is looked up once and kept in the volatile field; two threads racing on the
    // first partial read may each look it up, but they store equal constructors. The trailing Int
    // parameter carries the defaults mask, and the marker type keeps this signature apart from the
    // public constructor.
    val localConstructor: Constructor<Bag> = this.constructorRef
        ?: Bag::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Arguments follow the parameter order above; mask0 tells the constructor which arguments to
    // replace with Bag's defaults, and the marker slot takes null.
    return localConstructor.newInstance(
        name,
        sumInitialQuantity,
        sumInitialAmount,
        sumOrderedQuantity,
        sumOrderedAmount,
        sumDeliveredQuantity,
        sumDeliveredAmount,
        sumAvailableQuantity,
        sumAvailableAmount,
        sumOnBoardQuantity,
        sumOnBoardAmount,
        items,
        mask0,
        null
    )
  }

  /**
   * Writes every property under the same key names that fromJson reads, so its output reads back
   * with all twelve bits cleared and takes the direct constructor path. A null Bag throws, so
   * callers that need nulls wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: Bag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("sumInitialQuantity")
    intAdapter.toJson(writer, value.sumInitialQuantity)
    writer.name("sumInitialAmount")
    floatAdapter.toJson(writer, value.sumInitialAmount)
    writer.name("sumOrderedQuantity")
    intAdapter.toJson(writer, value.sumOrderedQuantity)
    writer.name("sumOrderedAmount")
    floatAdapter.toJson(writer, value.sumOrderedAmount)
    writer.name("sumDeliveredQuantity")
    intAdapter.toJson(writer, value.sumDeliveredQuantity)
    writer.name("sumDeliveredAmount")
    floatAdapter.toJson(writer, value.sumDeliveredAmount)
    writer.name("sumAvailableQuantity")
    intAdapter.toJson(writer, value.sumAvailableQuantity)
    writer.name("sumAvailableAmount")
    floatAdapter.toJson(writer, value.sumAvailableAmount)
    writer.name("sumOnBoardQuantity")
    intAdapter.toJson(writer, value.sumOnBoardQuantity)
    writer.name("sumOnBoardAmount")
    floatAdapter.toJson(writer, value.sumOnBoardAmount)
    // The items property is written under bagItems, mirroring option index 11.
    writer.name("bagItems")
    bagItemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
