/*
 * Converts BagHistoryItem objects to and from JSON objects with five keys, reusing one Int adapter
 * and one String adapter from the supplied Moshi. While reading, a bit mask tracks which keys
 * appeared, so fields that are absent keep their constructor defaults. Writing emits all five keys
 * in a fixed order.
 */
package dorsavo.driver.data.model.bag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BagHistoryItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BagHistoryItem>() {
  /**
   * The order of these names sets the indexes that selectName returns in fromJson: 0 for
   * externalOrderId up to 4 for created.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalOrderId", "orderNumber",
      "event", "eventTitle", "created")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "externalOrderId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderNumber")

  /**
   * The defaults constructor is looked up on first need and cached here. Volatile makes a stored
   * value visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BagHistoryItem>? = null

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("BagHistoryItem").append(')') }

  override fun fromJson(reader: JsonReader): BagHistoryItem {
    var externalOrderId: Int? = 0
    var orderNumber: String? = null
    var event: String? = null
    var eventTitle: String? = null
    var created: String? = null
    // The mask starts with all bits set. Reading a field clears its bit, from bit 0 for
    // externalOrderId to bit 4 for created, so a bit still set marks a parameter that should take
    // its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value. An explicit JSON null throws instead of
      // falling back to the default.
      when (reader.selectName(options)) {
        0 -> {
          externalOrderId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalOrderId",
              "externalOrderId", reader)
          mask0 = mask0 and (0x1.inv())
        }
        1 -> {
          orderNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber",
              "orderNumber", reader)
          mask0 = mask0 and (0x2.inv())
        }
        2 -> {
          event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
              reader)
          mask0 = mask0 and (0x4.inv())
        }
        3 -> {
          eventTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTitle",
              "eventTitle", reader)
          mask0 = mask0 and (0x8.inv())
        }
        4 -> {
          created = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created",
              reader)
          mask0 = mask0 and (0x10.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the unknown key's value so that the loop resumes at the next name, which
          // means extra fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has every bit set except the low five, so the mask matches only when all five
    // fields were read. For example, missing only event leaves bit 2 set, giving 0xffffffe4, and
    // the reflective path runs.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BagHistoryItem(
          externalOrderId = externalOrderId!!,
          orderNumber = orderNumber!!,
          event = event!!,
          eventTitle = eventTitle!!,
          created = created!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BagHistoryItem> = this.constructorRef ?:
          BagHistoryItem::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which parameters to replace with their defaults.
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          externalOrderId,
          orderNumber,
          event,
          eventTitle,
          created,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BagHistoryItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Default values are written as well, so the output always contains every key.
    writer.beginObject()
    writer.name("externalOrderId")
    intAdapter.toJson(writer, value_.externalOrderId)
    writer.name("orderNumber")
    stringAdapter.toJson(writer, value_.orderNumber)
    writer.name("event")
    stringAdapter.toJson(writer, value_.event)
    writer.name("eventTitle")
    stringAdapter.toJson(writer, value_.eventTitle)
    writer.name("created")
    stringAdapter.toJson(writer, value_.created)
    writer.endObject()
  }
}
