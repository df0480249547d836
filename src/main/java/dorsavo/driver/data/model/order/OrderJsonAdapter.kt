/*
 * Converts an Order to and from a JSON object through Moshi, using one shared child adapter per
 * value type. Reading fills one local per key and clears a bit in mask0 or mask1 for each key it
 * sees. When every key was present, Order is built directly. Otherwise a reflected constructor
 * receives the masks, so Order fills each missing property with its Kotlin default value. Writing
 * emits all 49 properties under the same JSON keys that reading matches.
 */
package dorsavo.driver.data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import dorsavo.driver.data.model.order.patient.Patient
import java.lang.reflect.Constructor

/**
 * Needs a Moshi instance that can resolve adapters for Int, Float, String, Double, Long, Boolean,
 * List<OrderItem>, Patient and Waypoint. All lookups happen once, here, while the fields are
 * initialised.
 */
class OrderJsonAdapter(
   moshi: Moshi
): JsonAdapter<Order>() {

   /**
    * Each key's position in this list is the index that selectName returns in fromJson, and every
    * when branch is keyed by that index. Inserting or reordering a key therefore shifts every
    * later branch and its mask bit.
    */
   private val nameOptions: JsonReader.Options = JsonReader.Options.of("id",
       "externalOrderId",
       "amount",
       "runId",
       "orderTotalAmount",
       "orderSumTax",
       "sumDiscount",
       "sumFreeDiscount",
       "sumIncome",
       "orderSubTotal",
       "cartDiscount",
       "cartDiscountName",
       "deliveryLatitude",
       "deliveryLongitude",
       "method5Amount",
       "orderShippingAmount",
       "registerId",
       "courierRegisterId",
       "processingRegisterId",
       "fulfillStatus",
       "fulfillmentTimeLeft",
       "isMustBeFulfilled",
       "orderCreated",
       "orderPlaced",
       "orderComment",
       "orderNumber",
       "status",
       "state",
       "sorting",
       "balance",
       "deliveryAsap",
       "deliveryDatetime",
       "deliveryMethod",
       "deliveryAddress",
       "deliveryCity",
       "deliveryState",
       "deliveryZip",
       "deliveryPhone",
       "preferredPaymentMethod",
       "appliedPotifyCredits",
       "allowPaymentMethodPotifyCredits",
       "allowPaymentMethodStoreCredits",
       "isBonusPointAsDiscount",
       "useBonusPointsAsDiscountOnly",
       "orderItems",
       "itemDiscount",
       "attemptsOfRedelivery",
       "patient",
       "waypoint")

   /**
    * A single adapter per type serves every field of that type. The field name passed to Moshi is
    * just the first property of the type, for example "id" here, even though runId, registerId and
    * others also use this adapter.
    */
   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
       "id")

   private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
       emptySet(), "amount")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
       emptySet(), "cartDiscountName")

   private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
       emptySet(), "deliveryLatitude")

   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
       emptySet(), "fulfillmentTimeLeft")

   private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
       emptySet(), "isMustBeFulfilled")

   /**
    * Built from a parameterized List<OrderItem> type so that Moshi resolves an element adapter for
    * OrderItem rather than treating the list as raw.
    */
   private val orderItemsAdapter: JsonAdapter<List<OrderItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java),
       emptySet(), "orderItems")

   private val patientAdapter: JsonAdapter<Patient> = moshi.adapter(Patient::class.java,
       emptySet(), "patient")

   private val waypointAdapter: JsonAdapter<Waypoint> =
      moshi.adapter(Waypoint::class.java, emptySet(), "waypoint")

   /**
    * Holds the constructor that accepts default masks, found by reflection on the first partial
    * read. Volatile makes the stored reference visible to other threads. Two threads reading at
    * the same time may both perform the lookup, and each stores the same constructor.
    */
   @Volatile
   private var cachedConstructor: Constructor<Order>? = null

   /**
    * The capacity of 27 equals the length of the produced text "GeneratedJsonAdapter(Order)", so
    * the builder never grows.
    */
   override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Order").append(')')
   }

   /**
    * Reads one JSON object into an Order. Every non-null property throws through
    * Util.unexpectedNull when its key carries JSON null. The error names the Kotlin property first
    * and the JSON key second, for example totalAmount and orderTotalAmount. Unknown keys are
    * skipped. A repeated key keeps its last value.
    */
   override fun fromJson(reader: JsonReader): Order {
      // Primitive-typed locals start at 0, 0F, 0.0, 0L or false rather than null. On the fallback
      // path newInstance must unbox them even when their key was absent, and a null in a primitive
      // slot would be rejected. The constructor ignores these placeholder values because the bit
      // for that field stays set.
      var id: Int? = 0
      var externalOrderId: Int? = 0
      var amount: Float? = 0F
      var runId: Int? = 0
      var orderTotalAmount: Float? = 0F
      var orderSumTax: Float? = 0F
      var sumDiscount: Float? = 0F
      var sumFreeDiscount: Float? = 0F
      var sumIncome: Float? = 0F
      var orderSubTotal: Float? = 0F
      var cartDiscount: Float? = 0F
      // String and list locals may stay null when absent, since reference parameters of the
      // reflected constructor accept null and the mask makes Order use its default instead.
      var cartDiscountName: String? = null
      var deliveryLatitude: Double? = 0.0
      var deliveryLongitude: Double? = 0.0
      var method5Amount: Float? = 0F
      var orderShippingAmount: Float? = 0F
      var registerId: Int? = 0
      var courierRegisterId: Int? = 0
      var processingRegisterId: Int? = 0
      var fulfillStatus: String? = null
      var fulfillmentTimeLeft: Long? = 0L
      var isMustBeFulfilled: Boolean? = false
      var orderCreated: String? = null
      var orderPlaced: String? = null
      var orderComment: String? = null
      var orderNumber: String? = null
      var status: String? = null
      var state: String? = null
      var sorting: Int? = 0
      var balance: Double? = 0.0
      var deliveryAsap: Boolean? = false
      var deliveryDatetime: String? = null
      var deliveryMethod: String? = null
      var deliveryAddress: String? = null
      var deliveryCity: String? = null
      var deliveryState: String? = null
      var deliveryZip: String? = null
      var deliveryPhone: String? = null
      var preferredPaymentMethod: Int? = 0
      var appliedPotifyCredits: Double? = 0.0
      var allowPaymentMethodPotifyCredits: Boolean? = false
      var allowPaymentMethodStoreCredits: Boolean? = false
      var isBonusPointAsDiscount: Boolean? = false
      var useBonusPointsAsDiscountOnly: Boolean? = false
      var orderItems: List<OrderItem>? = null
      var itemDiscount: Float? = 0F
      var attemptsOfRedelivery: Int? = 0
      var patient: Patient? = null
      var waypoint: Waypoint? = null
      // Each set bit means the property was not read. mask0 covers indexes 0–31 and mask1 covers
      // indexes 32–48, so index n maps to bit n in mask0, or bit n−32 in mask1. Both masks start
      // at -1, meaning every bit is set.
      var mask0 = -1
      var mask1 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         // selectName matches the next key against nameOptions and consumes it. It returns the
         // key's index, or -1 for a key that is not in the list.
         when (reader.selectName(nameOptions)) {
            0 -> {
               // Reading a value does not by itself guarantee non-null, so the Elvis throw turns a
               // JSON null into a JsonDataException that names the field and the reader's path.
               id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                   "id", reader)
               // Clears bit 0 to mark id as supplied. If a JSON object holds only "id" and
               // "amount", mask0 ends at 0xFFFFFFFA (bits 0 and 2 cleared) while mask1 stays -1.
               mask0 = mask0 and 1.inv()
            }
            1 -> {
               externalOrderId = intAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("externalOrderId", "externalOrderId",
                       reader)
               mask0 = mask0 and 2.inv()
            }
            2 -> {
               amount = floatAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("amount", "amount", reader)
               mask0 = mask0 and 4.inv()
            }
            3 -> {
               runId = intAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("runId", "runId", reader)
               mask0 = mask0 and 8.inv()
            }
            4 -> {
               orderTotalAmount = floatAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("totalAmount", "orderTotalAmount",
                       reader)
               // The JSON key orderTotalAmount feeds the Order property totalAmount. Several other
               // keys are likewise renamed on the way in: orderSumTax, orderSubTotal,
               // method5Amount, orderShippingAmount, orderCreated, orderPlaced, orderComment,
               // orderNumber, deliveryAsap and the two Potify keys.
               mask0 = mask0 and 0x10.inv()
            }
            5 -> {
               orderSumTax = floatAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("sumTax", "orderSumTax", reader)
               mask0 = mask0 and 0x20.inv()
            }
            6 -> {
               sumDiscount = floatAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("sumDiscount", "sumDiscount", reader)
               mask0 = mask0 and 0x40.inv()
            }
            7 -> {
               sumFreeDiscount = floatAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("sumFreeDiscount", "sumFreeDiscount",
                       reader)
               mask0 = mask0 and 0x80.inv()
            }
            8 -> {
               sumIncome = floatAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("sumIncome", "sumIncome", reader)
               mask0 = mask0 and 0x100.inv()
            }
            9 -> {
               orderSubTotal = floatAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("subTotal", "orderSubTotal", reader)
               mask0 = mask0 and 0x200.inv()
            }
            10 -> {
               cartDiscount = floatAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("cartDiscount", "cartDiscount", reader)
               mask0 = mask0 and 0x400.inv()
            }
            11 -> {
               cartDiscountName = stringAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("cartDiscountName", "cartDiscountName",
                       reader)
               mask0 = mask0 and 0x800.inv()
            }
            12 -> {
               deliveryLatitude = doubleAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("deliveryLatitude", "deliveryLatitude",
                       reader)
               mask0 = mask0 and 0x1000.inv()
            }
            13 -> {
               deliveryLongitude = doubleAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("deliveryLongitude", "deliveryLongitude",
                       reader)
               mask0 = mask0 and 0x2000.inv()
            }
            14 -> {
               method5Amount = floatAdapter.fromJson(reader) ?: throw
                   // The JSON key method5Amount is stored in the property storeCreditAmount, as
                   // the error label and the fast-path call both show.
                   Util.unexpectedNull("storeCreditAmount", "method5Amount", reader)
               mask0 = mask0 and 0x4000.inv()
            }
            15 -> {
               orderShippingAmount = floatAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("shippingAmount", "orderShippingAmount",
                       reader)
               mask0 = mask0 and 0x8000.inv()
            }
            16 -> {
               registerId = intAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("registerId", "registerId", reader)
               mask0 = mask0 and 0x10000.inv()
            }
            17 -> {
               courierRegisterId = intAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("courierRegisterId", "courierRegisterId",
                       reader)
               mask0 = mask0 and 0x20000.inv()
            }
            18 -> {
               processingRegisterId = intAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("processingRegisterId", "processingRegisterId",
                       reader)
               mask0 = mask0 and 0x40000.inv()
            }
            19 -> {
               fulfillStatus = stringAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("fulfillStatus", "fulfillStatus", reader)
               mask0 = mask0 and 0x80000.inv()
            }
            20 -> {
               fulfillmentTimeLeft = longAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("fulfillmentTimeLeft", "fulfillmentTimeLeft",
                       reader)
               mask0 = mask0 and 0x100000.inv()
            }
            21 -> {
               isMustBeFulfilled = booleanAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("isMustBeFulfilled", "isMustBeFulfilled",
                       reader)
               mask0 = mask0 and 0x200000.inv()
            }
            22 -> {
               orderCreated = stringAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("createdAt", "orderCreated", reader)
               mask0 = mask0 and 0x400000.inv()
            }
            23 -> {
               orderPlaced = stringAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("placedAt", "orderPlaced", reader)
               mask0 = mask0 and 0x800000.inv()
            }
            24 -> {
               orderComment = stringAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("commentRaw", "orderComment", reader)
               mask0 = mask0 and 0x1000000.inv()
            }
            25 -> {
               orderNumber = stringAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("number", "orderNumber", reader)
               mask0 = mask0 and 0x2000000.inv()
            }
            26 -> {
               status = stringAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("status", "status", reader)
               mask0 = mask0 and 0x4000000.inv()
            }
            27 -> {
               state = stringAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("state", "state", reader)
               mask0 = mask0 and 0x8000000.inv()
            }
            28 -> {
               sorting = intAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("sorting", "sorting", reader)
               mask0 = mask0 and 0x10000000.inv()
            }
            29 -> {
               balance= doubleAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("balance", "balance", reader)
               mask0 = mask0 and 0x20000000.inv()
            }
            30 -> {
               deliveryAsap = booleanAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("asapDelivery", "deliveryAsap", reader)
               mask0 = mask0 and 0x40000000.inv()
            }
            31-> {
               deliveryDatetime = stringAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("deliveryDatetime", "deliveryDatetime",
                       reader)
               // 0x80000000 is too large for an Int literal, so it is a Long. toInt() turns it
               // into Int.MIN_VALUE before inversion, which clears bit 31 of mask0, the last bit
               // available there.
               mask0 = mask0 and 0x80000000.toInt().inv()
            }
            32 -> {
               deliveryMethod = stringAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("deliveryMethod", "deliveryMethod",
                       reader)
               // Index 32 is the first field that no longer fits in mask0, so counting restarts at
               // bit 0 of mask1.
               mask1 = mask1 and 1.inv()
            }
            33 -> {
               deliveryAddress = stringAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("deliveryAddress", "deliveryAddress",
                       reader)
               mask1 = mask1 and 2.inv()
            }
            34 -> {
               deliveryCity = stringAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("deliveryCity", "deliveryCity", reader)
               mask1 = mask1 and 4.inv()
            }
            35 -> {
               deliveryState = stringAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("deliveryState", "deliveryState", reader)
               mask1 = mask1 and 8.inv()
            }
            36 -> {
               deliveryZip = stringAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("deliveryZip", "deliveryZip", reader)
               mask1 = mask1 and 0x10.inv()
            }
            37 -> {
               deliveryPhone = stringAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("deliveryPhone", "deliveryPhone", reader)
               mask1 = mask1 and 0x20.inv()
            }
            38 -> {
               preferredPaymentMethod = intAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("preferredPaymentMethod",
                       "preferredPaymentMethod", reader)
               mask1 = mask1 and 0x40.inv()
            }
            39 -> {
               appliedPotifyCredits = doubleAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("appliedSweedeCredits",
                       "appliedPotifyCredits", reader)
               mask1 = mask1 and 0x80.inv()
            }
            40 -> {
               allowPaymentMethodPotifyCredits = booleanAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("allowPaymentMethodSweedeCredits",
                       "allowPaymentMethodPotifyCredits", reader)
               mask1 = mask1 and 0x100.inv()
            }
            41 -> {
               allowPaymentMethodStoreCredits = booleanAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("allowPaymentMethodStoreCredits",
                       "allowPaymentMethodStoreCredits", reader)
               mask1 = mask1 and 0x200.inv()
            }
            42 -> {
               isBonusPointAsDiscount = booleanAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("isBonusPointAsDiscount",
                       "isBonusPointAsDiscount", reader)
               mask1 = mask1 and 0x400.inv()
            }
            43 -> {
               useBonusPointsAsDiscountOnly = booleanAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("useBonusPointsAsDiscountOnly",
                       "useBonusPointsAsDiscountOnly", reader)
               mask1 = mask1 and 0x800.inv()
            }
            44 -> {
               // A present but null orderItems is rejected, while an absent key leaves the list
               // null and lets Order supply its default.
               orderItems = orderItemsAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("orderItems", "orderItems", reader)
               mask1 = mask1 and 0x1000.inv()
            }
            45 -> {
               itemDiscount = floatAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("itemDiscount", "itemDiscount", reader)
               mask1 = mask1 and 0x2000.inv()
            }
            46 -> {
               attemptsOfRedelivery = intAdapter.fromJson(reader) ?: throw
                   Util.unexpectedNull("attemptsOfRedelivery",
                       "attemptsOfRedelivery", reader)
               mask1 = mask1 and 0x4000.inv()
            }
            47 -> {
               // Unlike the other fields, a JSON null is accepted here. patient may end up null
               // and still counts as supplied, because its bit is cleared either way.
               patient = patientAdapter.fromJson(reader)
               mask1 = mask1 and 0x8000.inv()
            }
            48 -> {
               waypoint = waypointAdapter.fromJson(reader)
               // Same as patient: a null waypoint is kept and its bit, the highest used in mask1
               // (0x10000, index 48), is cleared.
               mask1 = mask1 and 0x10000.inv()
            }
            -1 -> {
               // skipName is needed because selectName leaves an unmatched name unconsumed.
               // skipValue then discards the whole value, including any nested object or array.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      // Fails if the object has further content the loop did not consume. Key presence is checked
      // through the masks only after this point.
      reader.endObject()
      // The fast path requires every key. mask0 must be 0 (all 32 bits cleared), and mask1 must
      // have bits 0–16 cleared for indexes 32–48. Bits 17–31 of mask1 belong to no field and stay
      // set, which gives 0xFFFE0000.
      if (mask0 == 0 && mask1 == 0xfffe0000.toInt()) {
         // Reaching here means each required local was assigned by a branch that already rejected
         // null, so none of the !! operators below can fail. patient and waypoint are passed as
         // read, possibly null.
         return Order(
             id = id!!,
             externalOrderId = externalOrderId!!,
             amount = amount!!,
             runId = runId!!,
             totalAmount = orderTotalAmount!!,
             sumTax = orderSumTax!!,
             sumDiscount = sumDiscount!!,
             sumFreeDiscount = sumFreeDiscount!!,
             sumIncome = sumIncome!!,
             subTotal = orderSubTotal!!,
             cartDiscount = cartDiscount!!,
             cartDiscountName = cartDiscountName!!,
             deliveryLatitude = deliveryLatitude!!,
             deliveryLongitude = deliveryLongitude!!,
             storeCreditAmount = method5Amount!!,
             shippingAmount = orderShippingAmount!!,
             registerId = registerId!!,
             courierRegisterId = courierRegisterId!!,
             processingRegisterId = processingRegisterId!!,
             fulfillStatus = fulfillStatus!!,
             fulfillmentTimeLeft = fulfillmentTimeLeft!!,
             isMustBeFulfilled = isMustBeFulfilled!!,
             createdAt = orderCreated!!,
             placedAt = orderPlaced!!,
             commentRaw = orderComment!!,
             number = orderNumber!!,
             status = status!!,
             state = state!!,
             sorting = sorting!!,
             balance = balance!!,
             asapDelivery = deliveryAsap!!,
             deliveryDatetime = deliveryDatetime!!,
             deliveryMethod = deliveryMethod!!,
             deliveryAddress = deliveryAddress!!,
             deliveryCity = deliveryCity!!,
             deliveryState = deliveryState!!,
             deliveryZip = deliveryZip!!,
             deliveryPhone = deliveryPhone!!,
             preferredPaymentMethod = preferredPaymentMethod!!,
             appliedSweedeCredits = appliedPotifyCredits!!,
             allowPaymentMethodSweedeCredits = allowPaymentMethodPotifyCredits!!,
             allowPaymentMethodStoreCredits = allowPaymentMethodStoreCredits!!,
             isBonusPointAsDiscount = isBonusPointAsDiscount!!,
             useBonusPointsAsDiscountOnly = useBonusPointsAsDiscountOnly!!,
             orderItems = orderItems!!,
             itemDiscount = itemDiscount!!,
             attemptsOfRedelivery = attemptsOfRedelivery!!,
             patient = patient,
             waypoint = waypoint
         )
      } else {
         // The volatile field is copied into a local so that the null check and the later
         // newInstance call see the same reference.
         @Suppress("UNCHECKED_CAST")
         var localConstructor: Constructor<Order>? = this.cachedConstructor
         if (localConstructor == null) {
            // The parameter list must match Order's constructor that takes defaults. That means
            // all 49 property types in declaration order, one Int mask per 32 parameters (two
            // here), and the marker type. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException. Int::class.java and similar here name primitive types.
            localConstructor =
                Order::class.java.getDeclaredConstructor(Int::class.java,
                    Int::class.java, Float::class.java, Int::class.java, Float::class.java,
                    Float::class.java, Float::class.java, Float::class.java,
                    Float::class.java, Float::class.java, Float::class.java,
                    String::class.java, Double::class.java, Double::class.java,
                    Float::class.java, Float::class.java, Int::class.java,
                    Int::class.java, Int::class.java, String::class.java, Long::class.java,
                    Boolean::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.java, Double::class.java, Boolean::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java,
                    Int::class.java, Double::class.java, Boolean::class.java,
                    Boolean::class.java, Boolean::class.java, Boolean::class.java, List::class.java,
                    Float::class.java,
                    Int::class.java,
                    Patient::class.java,
                    Waypoint::class.java,
                    Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Cached only after a successful lookup, so a failed lookup is retried on the next
            // partial read.
            this.cachedConstructor = localConstructor
         }
         // Arguments follow the same order as the reflected parameter types. The masks tell Order
         // which values to replace with defaults, and the final null fills the marker parameter.
         // Exceptions thrown inside Order's initialisation arrive wrapped by reflection.
         return localConstructor.newInstance(id, externalOrderId, amount, runId,
             orderTotalAmount, orderSumTax, sumDiscount, sumFreeDiscount, sumIncome,
             orderSubTotal, cartDiscount, cartDiscountName, deliveryLatitude, deliveryLongitude,
             method5Amount, orderShippingAmount, registerId, courierRegisterId,
             processingRegisterId, fulfillStatus, fulfillmentTimeLeft, isMustBeFulfilled,
             orderCreated, orderPlaced, orderComment, orderNumber, status, state, sorting,
             balance, deliveryAsap, deliveryDatetime, deliveryMethod, deliveryAddress,
             deliveryCity, deliveryState, deliveryZip, deliveryPhone,
             preferredPaymentMethod, appliedPotifyCredits, allowPaymentMethodPotifyCredits,
             allowPaymentMethodStoreCredits, isBonusPointAsDiscount, useBonusPointsAsDiscountOnly,
             orderItems,
             itemDiscount,
             attemptsOfRedelivery,
             patient,waypoint, mask0, mask1, null)
      }
   }

   /**
    * Writes every property, nullable ones included, under the JSON keys fromJson matches. The
    * output therefore uses the incoming names, such as method5Amount for storeCreditAmount, rather
    * than the Kotlin property names.
    */
   override fun toJson(writer: JsonWriter, value_: Order?) {
      // A null Order is rejected here instead of being written as JSON null. Callers that need
      // null output must wrap this adapter with nullSafe, as the message says.
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Key order mirrors nameOptions, although fromJson does not depend on key order.
      writer.beginObject()
      writer.name("id")
      intAdapter.toJson(writer, value_.id)
      writer.name("externalOrderId")
      intAdapter.toJson(writer, value_.externalOrderId)
      writer.name("amount")
      floatAdapter.toJson(writer, value_.amount)
      writer.name("runId")
      intAdapter.toJson(writer, value_.runId)
      writer.name("orderTotalAmount")
      floatAdapter.toJson(writer, value_.totalAmount)
      writer.name("orderSumTax")
      floatAdapter.toJson(writer, value_.sumTax)
      writer.name("sumDiscount")
      floatAdapter.toJson(writer, value_.sumDiscount)
      writer.name("sumFreeDiscount")
      floatAdapter.toJson(writer, value_.sumFreeDiscount)
      writer.name("sumIncome")
      floatAdapter.toJson(writer, value_.sumIncome)
      writer.name("orderSubTotal")
      floatAdapter.toJson(writer, value_.subTotal)
      writer.name("cartDiscount")
      floatAdapter.toJson(writer, value_.cartDiscount)
      writer.name("cartDiscountName")
      stringAdapter.toJson(writer, value_.cartDiscountName)
      writer.name("deliveryLatitude")
      doubleAdapter.toJson(writer, value_.deliveryLatitude)
      writer.name("deliveryLongitude")
      doubleAdapter.toJson(writer, value_.deliveryLongitude)
      writer.name("method5Amount")
      // Reverse of the rename in fromJson: storeCreditAmount is emitted as method5Amount so the
      // same adapter can read it back.
      floatAdapter.toJson(writer, value_.storeCreditAmount)
      writer.name("orderShippingAmount")
      floatAdapter.toJson(writer, value_.shippingAmount)
      writer.name("registerId")
      intAdapter.toJson(writer, value_.registerId)
      writer.name("courierRegisterId")
      intAdapter.toJson(writer, value_.courierRegisterId)
      writer.name("processingRegisterId")
      intAdapter.toJson(writer, value_.processingRegisterId)
      writer.name("fulfillStatus")
      stringAdapter.toJson(writer, value_.fulfillStatus)
      writer.name("fulfillmentTimeLeft")
      longAdapter.toJson(writer, value_.fulfillmentTimeLeft)
      writer.name("isMustBeFulfilled")
      booleanAdapter.toJson(writer, value_.isMustBeFulfilled)
      writer.name("orderCreated")
      stringAdapter.toJson(writer, value_.createdAt)
      writer.name("orderPlaced")
      stringAdapter.toJson(writer, value_.placedAt)
      writer.name("orderComment")
      stringAdapter.toJson(writer, value_.commentRaw)
      writer.name("orderNumber")
      stringAdapter.toJson(writer, value_.number)
      writer.name("status")
      stringAdapter.toJson(writer, value_.status)
      writer.name("state")
      stringAdapter.toJson(writer, value_.state)
      writer.name("sorting")
      intAdapter.toJson(writer, value_.sorting)
      writer.name("balance")
      doubleAdapter.toJson(writer, value_.balance)
      writer.name("deliveryAsap")
      booleanAdapter.toJson(writer, value_.asapDelivery)
      writer.name("deliveryDatetime")
      stringAdapter.toJson(writer, value_.deliveryDatetime)
      writer.name("deliveryMethod")
      stringAdapter.toJson(writer, value_.deliveryMethod)
      writer.name("deliveryAddress")
      stringAdapter.toJson(writer, value_.deliveryAddress)
      writer.name("deliveryCity")
      stringAdapter.toJson(writer, value_.deliveryCity)
      writer.name("deliveryState")
      stringAdapter.toJson(writer, value_.deliveryState)
      writer.name("deliveryZip")
      stringAdapter.toJson(writer, value_.deliveryZip)
      writer.name("deliveryPhone")
      stringAdapter.toJson(writer, value_.deliveryPhone)
      writer.name("preferredPaymentMethod")
      intAdapter.toJson(writer, value_.preferredPaymentMethod)
      writer.name("appliedPotifyCredits")
      // The Sweede-named properties are written under the Potify keys, matching branches 39 and 40
      // of fromJson.
      doubleAdapter.toJson(writer, value_.appliedSweedeCredits)
      writer.name("allowPaymentMethodPotifyCredits")
      booleanAdapter.toJson(writer, value_.allowPaymentMethodSweedeCredits)
      writer.name("allowPaymentMethodStoreCredits")
      booleanAdapter.toJson(writer, value_.allowPaymentMethodStoreCredits)
      writer.name("isBonusPointAsDiscount")
      booleanAdapter.toJson(writer, value_.isBonusPointAsDiscount)
      writer.name("useBonusPointsAsDiscountOnly")
      booleanAdapter.toJson(writer, value_.useBonusPointsAsDiscountOnly)
      writer.name("orderItems")
      // The element type of the list comes from orderItemsAdapter, so each OrderItem is written by
      // the adapter Moshi resolved for it.
      orderItemsAdapter.toJson(writer, value_.orderItems)
      writer.name("itemDiscount")
      floatAdapter.toJson(writer, value_.itemDiscount)
      writer.name("attemptsOfRedelivery")
      intAdapter.toJson(writer, value_.attemptsOfRedelivery)
      writer.name("patient")
      // patient and waypoint may be null on Order. Their values go straight to the child adapters
      // without a check here, so how a null is written depends on those adapters.
      patientAdapter.toJson(writer, value_.patient)
      writer.name("waypoint")
      waypointAdapter.toJson(writer, value_.waypoint)
      writer.endObject()
   }
}
