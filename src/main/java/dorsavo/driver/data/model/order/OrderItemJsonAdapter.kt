/*
 * Converts OrderItem to and from a JSON object with Moshi, with one delegate adapter per value
 * type. Reading matches each key against a fixed name table, fills local variables, and records in
 * a bitmask which constructor parameters arrived. The mask then picks either the plain constructor
 * or a reflective call to the defaults-aware constructor, which is looked up once and cached. The
 * fulfilled items list is set on the built object afterwards, and writing emits every key in one
 * fixed order.
 */
package dorsavo.driver.data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import java.lang.reflect.Constructor

class OrderItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderItem>() {
  /**
   * selectName returns positions in this table, and each branch in fromJson and each mask bit is
   * tied to one position, so adding or reordering a name means renumbering the branches and bits
   * to match. Several JSON keys differ from the OrderItem property they fill: for example,
   * orderItemPrice fills amount and orderItemCheckinUid fills uid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "externalOrderItemId",
      "itemType", "discountAmount", "discountName", "qtyFree", "chargeBy", "price", "productId",
      "freeAmount", "orderItemPrice", "orderItemCount", "tax", "productIsTaxExempt",
      "orderItemTotalAmount", "isMetrc", "qty", "orderItemQty", "priceType",
      "isUnderPackageControl", "orderItemCheckinUid", "product", "fulfilledItems")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), "itemType")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet<Annotation>(), "discountAmount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet<Annotation>(), "isTaxExempt")

  private val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java,
      emptySet<Annotation>(), "product")

  private val fulfilledItemsAdapter: JsonAdapter<List<FulfillmentItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FulfillmentItem::class.java),
      emptySet(), "fulfilledItems")

  @Volatile
  private var constructorRef: Constructor<OrderItem>? = null

  /**
   * 31 is the exact length of the resulting text, GeneratedJsonAdapter(OrderItem), so the builder
   * never has to grow.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("OrderItem").append(')') }

  override fun fromJson(reader: JsonReader): OrderItem {
    // Non-null placeholders for the Int, Float and Boolean locals let the reflective call unbox
    // them into primitive parameters even when the key was absent; for absent fields the
    // constructor ignores the placeholder and uses the declared default.
    var id: Int? = 0
    var externalOrderItemId: Int? = 0
    var itemType: String? = null
    var discountAmount: Float? = 0f
    var discountName: String? = null
    var qtyFree: Float? = 0f
    var chargeBy: String? = null
    var price: Float? = 0f
    var productId: Int? = 0
    var freeAmount: Float? = 0f
    var amount: Float? = 0f
    var count: Int? = 0
    var tax: Float? = 0f
    var isTaxExempt: Boolean? = false
    var totalAmount: Float? = 0f
    var isMetrc: Boolean? = false
    var qty: Float? = 0f
    var itemQty: Float? = 0f
    var priceType: String? = null
    var isUnderPackageControl: Boolean? = false
    var uid: String? = null
    var product: Product? = null
    var fulfilledItems: List<FulfillmentItem>? = null
    // Starts with all 32 bits set. Each of the 22 constructor fields clears its own bit when its
    // key is read, so a bit still set among the low 22 means the JSON lacked that field and its
    // default applies.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in the table are dropped along with their whole value, nested objects
          // included.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected rather than treated as missing, and the error names
          // both the property and the JSON key. If a key repeats, the later value wins and its bit
          // is simply cleared again.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          externalOrderItemId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("externalOrderItemId", "externalOrderItemId", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          itemType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType",
              "itemType", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          discountAmount = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("discountAmount", "discountAmount", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          discountName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("discountName", "discountName", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          qtyFree = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("qtyFree", "qtyFree", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          chargeBy = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("chargeBy", "chargeBy", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          price = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          freeAmount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeAmount",
              "freeAmount", reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
              "orderItemPrice", reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
              "orderItemCount", reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          tax = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tax", "tax", reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          isTaxExempt = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isTaxExempt", "productIsTaxExempt", reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          totalAmount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount",
              "orderItemTotalAmount", reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          isMetrc = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMetrc",
              "isMetrc", reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          qty = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qty", "qty", reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          itemQty = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemQty",
              "orderItemQty", reader)
          mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
          priceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceType",
              "priceType", reader)
          mask0 = mask0 and 0x00040000.inv()
        }
        19 -> {
          isUnderPackageControl = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isUnderPackageControl", "isUnderPackageControl", reader)
          mask0 = mask0 and 0x00080000.inv()
        }
        20 -> {
          uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid",
              "orderItemCheckinUid", reader)
          mask0 = mask0 and 0x00100000.inv()
        }
        21 -> {
          product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
              "product", reader)
          mask0 = mask0 and 0x00200000.inv()
        }
        // fulfilledItems has no mask bit because it is not a constructor parameter; it is applied
        // to the built object after construction.
        22 -> {
          fulfilledItems = fulfilledItemsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("fulfilledItems", "fulfilledItems", reader)
        }
      }
    }
    reader.endObject()
    // All 22 constructor parameters present: call the primary constructor directly
    val result = if (mask0 == 0xffc00000.toInt()) {
      // The !! assertions cannot fail here, since a cleared bit means the adapter returned a
      // non-null value for that local.
      OrderItem(
          id = id!!,
          externalOrderItemId = externalOrderItemId!!,
          itemType = itemType!!,
          discountAmount = discountAmount!!,
          discountName = discountName!!,
          qtyFree = qtyFree!!,
          chargeBy = chargeBy!!,
          price = price!!,
          productId = productId!!,
          freeAmount = freeAmount!!,
          amount = amount!!,
          count = count!!,
          tax = tax!!,
          isTaxExempt = isTaxExempt!!,
          totalAmount = totalAmount!!,
          isMetrc = isMetrc!!,
          qty = qty!!,
          itemQty = itemQty!!,
          priceType = priceType!!,
          isUnderPackageControl = isUnderPackageControl!!,
          uid = uid!!,
          product = product!!
      )
    } else {
        @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST")
        var localConstructor = constructorRef
        // Matches the defaults-aware constructor's shape: the 22 property types, then an Int mask
        // and the default-constructor marker type. The lookup fails if OrderItem's parameters
        // change order or type without this list following.
        val constructor = localConstructor ?:
            OrderItem::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
            String::class.java, Float::class.java, String::class.java, Float::class.java,
            String::class.java, Float::class.java, Int::class.java, Float::class.java,
            Float::class.java, Int::class.java, Float::class.java, Boolean::class.java,
            Float::class.java, Boolean::class.java, Float::class.java, Float::class.java,
            String::class.java, Boolean::class.java, String::class.java, Product::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Passes mask0 so the constructor substitutes defaults for every parameter whose bit is
        // still set, and passes null for the marker argument.
        constructor.newInstance(
            id,
            externalOrderItemId,
            itemType,
            discountAmount,
            discountName,
            qtyFree,
            chargeBy,
            price,
            productId,
            freeAmount,
            amount,
            count,
            tax,
            isTaxExempt,
            totalAmount,
            isMetrc,
            qty,
            itemQty,
            priceType,
            isUnderPackageControl,
            uid,
            product,
            mask0,
            null
        )
    }
    // A list read from JSON is copied into a mutable list; when the key was absent, the object
    // keeps the value it was constructed with.
    result.fulfilledItems = fulfilledItems?.toMutableList() ?: result.fulfilledItems
    return result
  }

  /**
   * Writes only a non-null OrderItem; callers that may hold null need the nullSafe wrapper named
   * in the message.
   */
  override fun toJson(writer: JsonWriter, value_: OrderItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 23 keys are written every time, in the same order and under the same JSON names that
    // fromJson matches, so the output can be read back by fromJson.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("externalOrderItemId")
    intAdapter.toJson(writer, value_.externalOrderItemId)
    writer.name("itemType")
    stringAdapter.toJson(writer, value_.itemType)
    writer.name("discountAmount")
    floatAdapter.toJson(writer, value_.discountAmount)
    writer.name("discountName")
    stringAdapter.toJson(writer, value_.discountName)
    writer.name("qtyFree")
    floatAdapter.toJson(writer, value_.qtyFree)
    writer.name("chargeBy")
    stringAdapter.toJson(writer, value_.chargeBy)
    writer.name("price")
    floatAdapter.toJson(writer, value_.price)
    writer.name("productId")
    intAdapter.toJson(writer, value_.productId)
    writer.name("freeAmount")
    floatAdapter.toJson(writer, value_.freeAmount)
    writer.name("orderItemPrice")
    floatAdapter.toJson(writer, value_.amount)
    writer.name("orderItemCount")
    intAdapter.toJson(writer, value_.count)
    writer.name("tax")
    floatAdapter.toJson(writer, value_.tax)
    writer.name("productIsTaxExempt")
    booleanAdapter.toJson(writer, value_.isTaxExempt)
    writer.name("orderItemTotalAmount")
    floatAdapter.toJson(writer, value_.totalAmount)
    writer.name("isMetrc")
    booleanAdapter.toJson(writer, value_.isMetrc)
    writer.name("qty")
    floatAdapter.toJson(writer, value_.qty)
    writer.name("orderItemQty")
    floatAdapter.toJson(writer, value_.itemQty)
    writer.name("priceType")
    stringAdapter.toJson(writer, value_.priceType)
    writer.name("isUnderPackageControl")
    booleanAdapter.toJson(writer, value_.isUnderPackageControl)
    writer.name("orderItemCheckinUid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("fulfilledItems")
    fulfilledItemsAdapter.toJson(writer, value_.fulfilledItems)
    writer.endObject()
  }
}
