/*
 * Converts Register objects to and from JSON objects with Moshi, mapping 37 JSON keys to the
 * constructor parameters of Register. fromJson walks the object once. For each key it finds the
 * key's position in options, decodes the value with one of six shared delegate adapters, and
 * clears a bit in one of two Int masks to record that the property was seen. Once the object is
 * closed, it calls Register's constructor directly if every key appeared. Otherwise it
 * reflectively calls the Kotlin defaults constructor with the masks, so absent keys take
 * Register's own defaults. toJson writes all 37 properties back under the same key names, so its
 * output can be read again by fromJson.
 */
package dorsavo.driver.data.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the delegate adapters are resolved during construction;
 * the adapter keeps no other reference to it.
 */
class RegisterJsonAdapter(moshi: Moshi) : JsonAdapter<Register>() {

    /**
     * Caches the Kotlin defaults constructor after the first reflective lookup in fromJson; it is
     * volatile so a lookup made on one thread is seen by others. If two threads find it null at
     * once, each looks it up and stores an equivalent constructor, so the race only costs a
     * repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Register>? = null

    /**
     * The position of each name here is the index selectName returns, and fromJson's branches and
     * mask bits depend on it: indexes 0 to 31 map to bits 0 to 31 of mask0, and indexes 32 to 36
     * map to bits 0 to 4 of mask1. Adding, removing or reordering a name shifts every later
     * branch, every later bit and the full-mask constant. Names must match exactly, so "Office"
     * and "Vehicle" are recognized only with that capitalization.
     */
    private val options =
        JsonReader.Options.of(
            "localId", "id", "office_id", "status", "type", "name", "office_name",
            "manager_first_name", "manager_last_name", "change_status_at", "eta", "eta_updated_at",
            "opening_amount", "cash_tenders", "drops", "total_weight", "returns", "over",
            "expected_drawer", "cash_in_drawer", "pending_amount", "pending_count",
            "delivered_amount", "delivered_count", "is_active", "is_deleted",
            "method1_amount", "method2_amount", "method3_amount", "method4_amount",
            "method5_amount", "method6_amount", "method7_amount",
            "Office", "register_status", "previous_vehicle_id", "Vehicle"
        )

    /**
     * One Int adapter serves every Int property, not just localId; the third argument only labels
     * the lookup and does not tie the adapter to that property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "localId")
    /**
     * This single String adapter serves every String property, and fromJson rejects a null result
     * from it for all of them, registerStatus included.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Every Float property, including the seven method amounts, is decoded by this adapter into a
     * 32-bit Float, so a JSON number with more precision than a Float holds is rounded on read.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "openingAmount")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "active")
    /**
     * officeAdapter and vehicleAdapter are the only delegates whose results fromJson stores
     * without the unexpectedNull check the other properties get.
     */
    private val officeAdapter: JsonAdapter<Office> = moshi.adapter(Office::class.java, emptySet(), "office")
    private val vehicleAdapter: JsonAdapter<Vehicle> = moshi.adapter(Vehicle::class.java, emptySet(), "vehicle")

    /**
     * Returns a fixed label naming the adapted type instead of the default object identity string.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Register)"

    /**
     * Reads one JSON object into a Register. A null for any property other than Office or Vehicle
     * throws through Util.unexpectedNull, which names both the Kotlin property and the JSON key.
     * If a key appears twice, the later value overwrites the earlier one and its bit is cleared
     * again, which changes nothing. Unknown keys are skipped together with their values, so extra
     * fields do not fail parsing.
     */
    override fun fromJson(reader: JsonReader): Register {
        // Locals start at placeholder values (0, 0.0f, false, null). A placeholder reaches
        // Register only when its key was absent; then the still-set mask bit tells the defaults
        // constructor to use the parameter's declared default instead.
        var localId: Int = 0
        var remoteId: Int = 0
        var officeId: Int = 0
        var status: Int = 0
        var type: Int = 0
        var name: String? = null
        var officeName: String? = null
        var managerFirstName: String? = null
        var managerLastName: String? = null
        var statusChangeTime: String? = null
        var eta: String? = null
        var etaUpdatedAt: String? = null
        var openingAmount: Float = 0.0f
        var cashTenders: Float = 0.0f
        var drops: Float = 0.0f
        var totalWeight: Float = 0.0f
        var returns: Float = 0.0f
        var overShot: Float = 0.0f
        var expectedDrawer: Float = 0.0f
        var cashInDrawer: Float = 0.0f
        var pendingAmount: Float = 0.0f
        var pendingCount: Int = 0
        var deliveredAmount: Float = 0.0f
        var deliveredCount: Int = 0
        var active: Boolean = false
        var deleted: Boolean = false
        var method1Amount: Float = 0.0f
        var method2Amount: Float = 0.0f
        var method3Amount: Float = 0.0f
        var method4Amount: Float = 0.0f
        var method5Amount: Float = 0.0f
        var method6Amount: Float = 0.0f
        var method7Amount: Float = 0.0f
        var office: Office? = null
        var registerStatus: String? = null
        var previousVehicleId: Int = 0
        var vehicle: Vehicle? = null

        // A bit is cleared once its property was read; bits still set make the constructor use its default.
        var mask0 = -1
        // Covers the five properties beyond the 32 bits of mask0: method7Amount, office,
        // registerStatus, previousVehicleId and vehicle use bits 0 to 4. Its upper 27 bits are
        // never cleared.
        var mask1 = -1

        reader.beginObject()
        // Runs until every name/value pair of the object has been consumed. Each pass must read or
        // skip exactly one value, or the reader falls out of step with the keys.
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other key.
            // The -1 branch then skips both the name and its whole value, nested objects and
            // arrays included.
            when (reader.selectName(options)) {
                0 -> {
                    // Example: {"id":7,"name":"A"} clears only bits 1 and 5, leaving mask0 =
                    // 0xFFFFFFDD (-35) and mask1 = -1. The direct path is then skipped, and the
                    // other 35 parameters are left to the defaults constructor.
                    localId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localId", "localId", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    remoteId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteId", "id", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    officeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("officeId", "office_id", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    officeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("officeName", "office_name", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    managerFirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("managerFirstName", "manager_first_name", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    managerLastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("managerLastName", "manager_last_name", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    statusChangeTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusChangeTime", "change_status_at", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    eta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eta", "eta", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    etaUpdatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("etaUpdatedAt", "eta_updated_at", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    openingAmount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openingAmount", "opening_amount", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    cashTenders = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cashTenders", "cash_tenders", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    drops = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drops", "drops", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    totalWeight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalWeight", "total_weight", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    returns = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returns", "returns", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    overShot = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overShot", "over", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    expectedDrawer = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expectedDrawer", "expected_drawer", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    cashInDrawer = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cashInDrawer", "cash_in_drawer", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    pendingAmount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pendingAmount", "pending_amount", reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    pendingCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pendingCount", "pending_count", reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    deliveredAmount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveredAmount", "delivered_amount", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    deliveredCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveredCount", "delivered_count", reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "is_active", reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "is_deleted", reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    method1Amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method1Amount", "method1_amount", reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    method2Amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method2Amount", "method2_amount", reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    method3Amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method3Amount", "method3_amount", reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    method4Amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method4Amount", "method4_amount", reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    method5Amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method5Amount", "method5_amount", reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    method6Amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method6Amount", "method6_amount", reader)
                    // Bit 31 is the sign bit: 1 shl 31 is Int.MIN_VALUE and its inverse is
                    // 0x7FFFFFFF, so this step makes a negative mask0 non-negative. Once all of
                    // the first 32 properties have been read, mask0 is exactly 0.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    method7Amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method7Amount", "method7_amount", reader)
                    // mask0 has no bits left, so the 33rd property starts again at bit 0 of mask1.
                    // The defaults constructor reads mask1 as the bits for its parameters from the
                    // 33rd onward.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    // There is no null check here. A JSON null leaves office null and still clears
                    // bit 1, so an explicit null is passed on instead of being replaced by
                    // Register's default.
                    office = officeAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    registerStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registerStatus", "register_status", reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    previousVehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previousVehicleId", "previous_vehicle_id", reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }
                36 -> {
                    // As with office, an explicit null is kept and still counts as present for the
                    // mask.
                    vehicle = vehicleAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Consumes the object's closing token, so the caller's reader stands just after this
        // value. In the check below, 0xffffffe0 is -1 with bits 0 to 4 cleared, which is the value
        // mask1 holds (-32 as an Int) once all five of its properties were read.
        reader.endObject()

        // Every property was present: call the primary constructor directly.
        if (mask0 == 0 && mask1 == 0xffffffe0.toInt()) {
            // The String casts cannot fail on this path, because every string branch either stored
            // a non-null value or threw, and all of those branches ran for mask0 to reach 0.
            return Register(
                localId,
                remoteId,
                officeId,
                status,
                type,
                name as String,
                officeName as String,
                managerFirstName as String,
                managerLastName as String,
                statusChangeTime as String,
                eta as String,
                etaUpdatedAt as String,
                openingAmount,
                cashTenders,
                drops,
                totalWeight,
                returns,
                overShot,
                expectedDrawer,
                cashInDrawer,
                pendingAmount,
                pendingCount,
                deliveredAmount,
                deliveredCount,
                active,
                deleted,
                method1Amount,
                method2Amount,
                method3Amount,
                method4Amount,
                method5Amount,
                method6Amount,
                method7Amount,
                office,
                registerStatus as String,
                previousVehicleId,
                vehicle
            )
        }

        // These parameter types must match Register's defaults constructor exactly: the 37
        // property types in order, then one Int mask per 32 parameters (two here), then the
        // DefaultConstructorMarker class. Any change to Register's parameter list or types needs
        // the same change here, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = this.constructorRef ?: Register::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Office::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Vehicle::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Arguments are boxed for reflection and passed in the same order as the types above.
        // mask0 and mask1 tell the constructor which parameters to default, and the trailing null
        // fills the marker slot. An exception thrown inside Register's constructor arrives wrapped
        // in InvocationTargetException.
        return localConstructor.newInstance(
            localId,
            remoteId,
            officeId,
            status,
            type,
            name,
            officeName,
            managerFirstName,
            managerLastName,
            statusChangeTime,
            eta,
            etaUpdatedAt,
            openingAmount,
            cashTenders,
            drops,
            totalWeight,
            returns,
            overShot,
            expectedDrawer,
            cashInDrawer,
            pendingAmount,
            pendingCount,
            deliveredAmount,
            deliveredCount,
            active,
            deleted,
            method1Amount,
            method2Amount,
            method3Amount,
            method4Amount,
            method5Amount,
            method6Amount,
            method7Amount,
            office,
            registerStatus,
            previousVehicleId,
            vehicle,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes each property under the same key fromJson reads, in the order of options, so the
     * output can be parsed back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: Register?) {
        // A null Register is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles nulls before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes a flat object, one name and then one value per property. The Office and Vehicle
        // delegates write their nested values in place.
        writer.beginObject()
        writer.name("localId")
        intAdapter.toJson(writer, value_.localId)
        writer.name("id")
        intAdapter.toJson(writer, value_.remoteId)
        writer.name("office_id")
        intAdapter.toJson(writer, value_.officeId)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("office_name")
        stringAdapter.toJson(writer, value_.officeName)
        writer.name("manager_first_name")
        stringAdapter.toJson(writer, value_.managerFirstName)
        writer.name("manager_last_name")
        stringAdapter.toJson(writer, value_.managerLastName)
        writer.name("change_status_at")
        stringAdapter.toJson(writer, value_.statusChangeTime)
        writer.name("eta")
        stringAdapter.toJson(writer, value_.eta)
        writer.name("eta_updated_at")
        stringAdapter.toJson(writer, value_.etaUpdatedAt)
        writer.name("opening_amount")
        floatAdapter.toJson(writer, value_.openingAmount)
        writer.name("cash_tenders")
        floatAdapter.toJson(writer, value_.cashTenders)
        writer.name("drops")
        floatAdapter.toJson(writer, value_.drops)
        writer.name("total_weight")
        floatAdapter.toJson(writer, value_.totalWeight)
        writer.name("returns")
        floatAdapter.toJson(writer, value_.returns)
        writer.name("over")
        floatAdapter.toJson(writer, value_.overShot)
        writer.name("expected_drawer")
        floatAdapter.toJson(writer, value_.expectedDrawer)
        writer.name("cash_in_drawer")
        floatAdapter.toJson(writer, value_.cashInDrawer)
        writer.name("pending_amount")
        floatAdapter.toJson(writer, value_.pendingAmount)
        writer.name("pending_count")
        intAdapter.toJson(writer, value_.pendingCount)
        writer.name("delivered_amount")
        floatAdapter.toJson(writer, value_.deliveredAmount)
        writer.name("delivered_count")
        intAdapter.toJson(writer, value_.deliveredCount)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("is_deleted")
        booleanAdapter.toJson(writer, value_.deleted)
        writer.name("method1_amount")
        floatAdapter.toJson(writer, value_.method1Amount)
        writer.name("method2_amount")
        floatAdapter.toJson(writer, value_.method2Amount)
        writer.name("method3_amount")
        floatAdapter.toJson(writer, value_.method3Amount)
        writer.name("method4_amount")
        floatAdapter.toJson(writer, value_.method4Amount)
        writer.name("method5_amount")
        floatAdapter.toJson(writer, value_.method5Amount)
        writer.name("method6_amount")
        floatAdapter.toJson(writer, value_.method6Amount)
        writer.name("method7_amount")
        floatAdapter.toJson(writer, value_.method7Amount)
        // "Office" keeps its capital letter here, as does "Vehicle" below, to match the names
        // fromJson looks up in options.
        writer.name("Office")
        officeAdapter.toJson(writer, value_.office)
        writer.name("register_status")
        stringAdapter.toJson(writer, value_.registerStatus)
        writer.name("previous_vehicle_id")
        intAdapter.toJson(writer, value_.previousVehicleId)
        writer.name("Vehicle")
        // Whatever vehicleAdapter writes, including a null, is the last value before the object is
        // closed.
        vehicleAdapter.toJson(writer, value_.vehicle)
        writer.endObject()
    }
}
