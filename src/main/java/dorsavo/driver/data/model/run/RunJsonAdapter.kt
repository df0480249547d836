/*
 * Reads and writes Run objects as JSON through Moshi. fromJson walks the object's keys and matches
 * each against the options table by index. It decodes each value with one of five per-type
 * adapters built once in the constructor, and records in a bit mask which properties it saw. When
 * all twelve were seen it calls the Run constructor directly; otherwise it passes the values and
 * mask to Run's default-argument constructor, which is looked up by reflection once and cached, so
 * missing properties take Run's declared defaults. toJson writes all twelve properties in the same
 * order.
 */
package dorsavo.driver.data.model.run

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.route.Route
import java.lang.reflect.Constructor

class RunJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Run>() {

    /**
     * The index of each name is the branch number in fromJson's when and also the mask bit that
     * branch clears, so reordering this list requires renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "registerId",
        "officeId",
        "officeLatitude",
        "officeLongitude",
        "status",
        "state",
        "stopReason",
        "sortType",
        "plannedRoute",
        "actualRoute",
        "orders"
    )

    /**
     * One adapter per value type is shared by every property of that type; this one serves id,
     * registerId and officeId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "officeLatitude"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )

    private val routeAdapter: JsonAdapter<Route> = moshi.adapter(
        Route::class.java,
        emptySet(),
        "plannedRoute"
    )

    /**
     * Built for the parameterized type List<Order>, so each element is decoded with Moshi's
     * adapter for Order.
     */
    private val ordersAdapter: JsonAdapter<List<Order>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Order::class.java),
        emptySet(),
        "orders"
    )

    // Cached constructor taking the defaults bit mask, used when some properties are absent
    @Volatile
    private var constructorRef: Constructor<Run>? = null

    override fun toString(): String {
        // The capacity of 25 equals the length of the built text, GeneratedJsonAdapter(Run).
        return buildString(25) {
            append("GeneratedJsonAdapter(").append("Run").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Run {
        // These are placeholders only: a missing property keeps its bit set, and the
        // default-argument constructor then applies Run's declared default instead of this value.
        var _id: Int? = 0
        var _registerId: Int? = 0
        var _officeId: Int? = 0
        var _officeLatitude: Double? = 0.0
        var _officeLongitude: Double? = 0.0
        // Strings stay null until they are read; null is passed on only when the matching bit is
        // set, which makes Run use its empty-string default.
        var _status: String? = null
        var _state: String? = null
        var _stopReason: String? = null
        var _sortType: String? = null
        var _plannedRoute: Route? = null
        var _actualRoute: Route? = null
        var _orders: List<Order>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index for a known key, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property fails through Util.unexpectedNull rather
                    // than falling back to the default.
                    _id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 0. Each branch clears bit n for option n, e.g. officeId (option
                    // 2) uses 0xfffffffb. A repeated key is read again and overwrites the value,
                    // while its bit is already clear.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    _registerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "registerId",
                        "registerId",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    _officeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "officeId",
                        "officeId",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    _officeLatitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "officeLatitude",
                        "officeLatitude",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    _officeLongitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "officeLongitude",
                        "officeLongitude",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    _status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    _state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "state",
                        "state",
                        reader
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    _stopReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "stopReason",
                        "stopReason",
                        reader
                    )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    _sortType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sortType",
                        "sortType",
                        reader
                    )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    // Routes are nullable, so an explicit null is accepted and still counts as
                    // present, clearing bit 9.
                    _plannedRoute = routeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    _actualRoute = routeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    _orders = ordersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orders",
                        "orders",
                        reader
                    )
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Equal only when all twelve low bits were cleared, meaning every property appeared. For
        // example, if only orders is missing, bit 11 stays set, the mask is 0xfffff800, and the
        // reflective path runs.
        if (mask0 == 0xfffff000.toInt()) {
            // These casts cannot fail: each non-null property was either assigned a non-null value
            // or the read threw.
            return Run(
                id = _id as Int,
                registerId = _registerId as Int,
                officeId = _officeId as Int,
                officeLatitude = _officeLatitude as Double,
                officeLongitude = _officeLongitude as Double,
                status = _status as String,
                state = _state as String,
                stopReason = _stopReason as String,
                sortType = _sortType as String,
                plannedRoute = _plannedRoute,
                actualRoute = _actualRoute,
                orders = _orders as List<Order>
            )
        }

        // The lookup runs on the first object with missing properties, and the result is cached
        // for later calls. The synthetic constructor takes the twelve properties, then the Int
        // mask, then Util.DEFAULT_CONSTRUCTOR_MARKER. Concurrent first calls may each look it up
        // and store it.
        val localConstructor: Constructor<Run> = this.constructorRef
            ?: Run::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Route::class.java,
                Route::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Set bits make Run substitute its declared defaults, so a null string becomes empty and a
        // null orders list becomes empty; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            _id,
            _registerId,
            _officeId,
            _officeLatitude,
            _officeLongitude,
            _status,
            _state,
            _stopReason,
            _sortType,
            _plannedRoute,
            _actualRoute,
            _orders,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Run?
    ) {
        // Run values must be non-null here; a nullSafe() wrapper handles null before this method
        // is reached.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes all twelve properties in options order, so reading this output back clears every
        // bit and takes the direct-constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("registerId")
        intAdapter.toJson(writer, value_.registerId)
        writer.name("officeId")
        intAdapter.toJson(writer, value_.officeId)
        writer.name("officeLatitude")
        doubleAdapter.toJson(writer, value_.officeLatitude)
        writer.name("officeLongitude")
        doubleAdapter.toJson(writer, value_.officeLongitude)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("stopReason")
        stringAdapter.toJson(writer, value_.stopReason)
        writer.name("sortType")
        stringAdapter.toJson(writer, value_.sortType)
        writer.name("plannedRoute")
        routeAdapter.toJson(writer, value_.plannedRoute)
        writer.name("actualRoute")
        routeAdapter.toJson(writer, value_.actualRoute)
        writer.name("orders")
        ordersAdapter.toJson(writer, value_.orders)
        writer.endObject()
    }
}
