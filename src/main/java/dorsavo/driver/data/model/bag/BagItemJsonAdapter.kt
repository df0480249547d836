/*
 * BagItemJsonAdapter converts BagItem to and from a JSON object with thirteen named properties.
 * fromJson reads the keys in any order, skips unknown keys, and throws on an explicit JSON null.
 * It records which keys were seen in a bit mask. If every key was present, it calls the primary
 * constructor directly. Otherwise, it calls BagItem's synthetic defaults constructor through
 * reflection, cached in constructorRef, so missing properties take their declared defaults. toJson
 * always writes all thirteen keys in a fixed order.
 */
package dorsavo.driver.data.model.bag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import dorsavo.driver.data.model.order.Product
import java.lang.reflect.Constructor

internal class BagItemJsonAdapter(moshi: Moshi) : JsonAdapter<BagItem>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so the two lists must
   * keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("initialQuantity", "initialAmount",
      "orderedQuantity", "orderedAmount", "deliveredQuantity", "deliveredAmount", "availableQuantity",
      "availableAmount", "onBoardQuantity", "onBoardAmount", "itemType", "price", "product")

  /**
   * The trailing string is the property name passed to Moshi along with the type; one adapter
   * instance serves every property of that type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "initialQuantity")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "initialAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemType")

  private val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java, emptySet(), "product")

  /**
   * Cached after the first reflective lookup and volatile so other threads see it; if two threads
   * race, both just look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BagItem>? = null

  /**
   * The capacity 29 is the exact length of "GeneratedJsonAdapter(BagItem)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("BagItem").append(')')
  }

  /**
   * Locals start at the constructor defaults, except itemType and product, which start null until
   * read; each key present overwrites its local.
   */
  override fun fromJson(reader: JsonReader): BagItem {
    var initialQuantity: Int = 0
    var initialAmount: Float = 0f
    var orderedQuantity: Int = 0
    var orderedAmount: Float = 0f
    var deliveredQuantity: Int = 0
    var deliveredAmount: Float = 0f
    var availableQuantity: Int = 0
    var availableAmount: Float = 0f
    var onBoardQuantity: Int = 0
    var onBoardAmount: Float = 0f
    var itemType: String? = null
    var price: Float = 0f
    var product: Product? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the name is not listed.
      when (reader.selectName(options)) {
        0 -> {
          initialQuantity = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("initialQuantity", "initialQuantity", reader)
          // Bit n matches option index n; here, index 0 clears 0x1.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          initialAmount = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("initialAmount", "initialAmount", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          orderedQuantity = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("orderedQuantity", "orderedQuantity", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          orderedAmount = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("orderedAmount", "orderedAmount", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          deliveredQuantity = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deliveredQuantity", "deliveredQuantity", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          deliveredAmount = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deliveredAmount", "deliveredAmount", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          availableQuantity = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("availableQuantity", "availableQuantity", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          availableAmount = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("availableAmount", "availableAmount", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          onBoardQuantity = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("onBoardQuantity", "onBoardQuantity", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          onBoardAmount = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("onBoardAmount", "onBoardAmount", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          itemType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("itemType", "itemType", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          price = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("price", "price", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          product = productAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("product", "product", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader at the next name; skipName alone would
          // leave the unknown value to be read as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All 13 properties present: call the primary constructor directly.
    if (mask0 == -8192) {
      // Both casts hold because bits 0x400 and 0x1000 are cleared only after a non-null itemType
      // and product were assigned.
      return BagItem(
          initialQuantity = initialQuantity,
          initialAmount = initialAmount,
          orderedQuantity = orderedQuantity,
          orderedAmount = orderedAmount,
          deliveredQuantity = deliveredQuantity,
          deliveredAmount = deliveredAmount,
          availableQuantity = availableQuantity,
          availableAmount = availableAmount,
          onBoardQuantity = onBoardQuantity,
          onBoardAmount = onBoardAmount,
          itemType = itemType as String,
          price = price,
          product = product as Product
      )
    }
    // Some properties missing: use the synthetic defaults constructor.
    val localConstructor: Constructor<BagItem> = this.constructorRef
        ?: BagItem::class.java.getDeclaredConstructor(Int::class.java, Float::class.java, Int::class.java,
            Float::class.java, Int::class.java, Float::class.java, Int::class.java, Float::class.java,
            Int::class.java, Float::class.java, String::class.java, Float::class.java, Product::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // In the synthetic constructor, each set bit in mask0 means that parameter takes its declared
    // default. For example, JSON with only "price" clears just 0x800, so every other field,
    // including the still-null itemType and product, becomes "", Product() or zero. The final null
    // fills the marker parameter.
    return localConstructor.newInstance(
        initialQuantity,
        initialAmount,
        orderedQuantity,
        orderedAmount,
        deliveredQuantity,
        deliveredAmount,
        availableQuantity,
        availableAmount,
        onBoardQuantity,
        onBoardAmount,
        itemType,
        price,
        product,
        mask0,
        null
    )
  }

  /**
   * Every property is written, so reading this output back always takes the direct-constructor
   * path in fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: BagItem?) {
    // A null BagItem cannot be written as an object; callers must use nullSafe() for nullable
    // values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("initialQuantity")
    intAdapter.toJson(writer, value_.initialQuantity)
    writer.name("initialAmount")
    floatAdapter.toJson(writer, value_.initialAmount)
    writer.name("orderedQuantity")
    intAdapter.toJson(writer, value_.orderedQuantity)
    writer.name("orderedAmount")
    floatAdapter.toJson(writer, value_.orderedAmount)
    writer.name("deliveredQuantity")
    intAdapter.toJson(writer, value_.deliveredQuantity)
    writer.name("deliveredAmount")
    floatAdapter.toJson(writer, value_.deliveredAmount)
    writer.name("availableQuantity")
    intAdapter.toJson(writer, value_.availableQuantity)
    writer.name("availableAmount")
    floatAdapter.toJson(writer, value_.availableAmount)
    writer.name("onBoardQuantity")
    intAdapter.toJson(writer, value_.onBoardQuantity)
    writer.name("onBoardAmount")
    floatAdapter.toJson(writer, value_.onBoardAmount)
    writer.name("itemType")
    stringAdapter.toJson(writer, value_.itemType)
    writer.name("price")
    floatAdapter.toJson(writer, value_.price)
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.endObject()
  }
}
