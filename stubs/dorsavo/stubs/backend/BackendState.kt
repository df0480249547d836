// Stand-in for the driver backend: its in-memory state, seeded from stubs/backend/seed.json, and the rules that change it.
package dorsavo.stubs.backend

import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToLong

/** A request the backend turns down; it goes back as {success:false, code, error}. */
class Refusal(message: String, val code: Int = -1) : Exception(message)

/** Who a cookie session is: the user after extapi/login, the register after indica/registerSignin. */
class Session(var userId: Int = 0, var registerId: Int = 0)

fun JSONObject.objects(name: String): MutableList<JSONObject> =
    optJSONArray(name).let { a -> MutableList(a?.length() ?: 0) { a!!.getJSONObject(it) } }

fun List<JSONObject>.find(key: String, id: Int): JSONObject? = firstOrNull { it.optInt(key) == id }

fun money(v: Double) = (v * 100).roundToLong() / 100.0

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

class BackendState(seed: JSONObject) {
    val company: JSONObject = seed.getJSONObject("company")
    val users = seed.objects("users")
    val offices = seed.objects("offices")
    val registers = seed.objects("registers")
    val vehicles = seed.objects("vehicles")
    val products = seed.objects("products")
    val packages = seed.objects("packages")
    val patients = seed.objects("patients")
    val orders = seed.objects("orders")
    val runs = seed.objects("runs")
    val bags = seed.objects("bags")
    val stopReasons: JSONArray = seed.getJSONArray("stop_reasons")
    val paymentMethods: JSONArray = seed.getJSONArray("payment_methods")
    val settings: JSONObject = seed.getJSONObject("settings")

    // What the app did, for tests to read back.
    val sessions = mutableMapOf<String, Session>()
    val declined = mutableSetOf<Pair<Int, Int>>()          // (registerId, externalOrderId)
    val shifts = mutableListOf<JSONObject>()               // {registerId, action: open|close, amount, vehicleId, created}
    val safeDrops = mutableListOf<JSONObject>()            // {registerId, amount, created}
    val payments = mutableListOf<JSONObject>()             // {runId, externalOrderId, payments, tip, altZip, change}
    val locations = mutableListOf<JSONObject>()            // {registerId, latitude, longitude, source, created}
    val runHistory = mutableListOf<JSONObject>()           // RunHistoryItem fields + runId
    val printedReceipts = mutableListOf<Int>()             // externalOrderId of each receipt image served
    val xReports = mutableListOf<Int>()                    // registerId of each X-report image served
    val emailedReceipts = mutableListOf<Pair<Int, String>>()
    val signatures = mutableMapOf<Int, String>()           // externalOrderId -> Base64 PNG
    val printers = mutableListOf<Pair<String, Int>>()
    val passwordResets = mutableListOf<String>()
    val requestLines = mutableListOf<String>()             // method and URL of each request, as an access log keeps them
    private var nextFulfillmentId = 1

    init {
        orders.forEach { o ->
            val patient = patients.find("id", o.optInt("patientId"))
            o.put("patient", patient?.let { JSONObject(it, PATIENT_FIELDS) } ?: JSONObject.NULL)
            if (patient != null && !o.has("deliveryPhone")) o.put("deliveryPhone", patient.optString("phone"))
            o.objects("orderItems").forEach { i ->
                val p = products.find("id", i.getInt("productId")) ?: error("no product ${i.get("productId")}")
                i.put("id", i.getInt("externalOrderItemId")).put("product", p).put("fulfilledItems", JSONArray())
                    .put("isMetrc", p.optBoolean("isMetrc")).put("isUnderPackageControl", p.optBoolean("isUnderPackageControl"))
            }
            recalc(o)
        }
    }

    fun user(id: Int) = users.find("id", id)
    fun office(id: Int) = offices.find("office_id", id) ?: throw Refusal("Office not found")
    fun register(id: Int) = registers.find("id", id) ?: throw Refusal("Register not found")
    fun order(externalOrderId: Int) = orders.find("externalOrderId", externalOrderId)
        ?: throw Refusal("Order $externalOrderId not found")
    fun run(id: Int) = runs.find("id", id) ?: throw Refusal("Run not found", 14)
    fun patient(id: Int) = patients.find("id", id) ?: throw Refusal("Patient not found")

    fun recalc(o: JSONObject) {
        var sub = 0.0
        o.objects("orderItems").forEach { i ->
            val total = money(i.getDouble("price") * i.getInt("orderItemCount"))
            i.put("orderItemPrice", i.getDouble("price")).put("orderItemTotalAmount", total)
                .put("orderItemQty", i.optDouble("qty", 1.0))
            sub += total
        }
        val tax = money(sub * company.optDouble("tax_rate", 0.0))
        val total = money(sub + tax + o.optDouble("orderShippingAmount", 0.0) - o.optDouble("sumDiscount", 0.0))
        o.put("orderSubTotal", money(sub)).put("orderSumTax", tax).put("orderTotalAmount", total).put("amount", total)
        if (o.optString("status") != "delivered") o.put("balance", total)
    }

    // ---- JSON as the app's adapters read it ----

    fun userJson(u: JSONObject) = JSONObject(u, USER_FIELDS)

    fun companyJson(u: JSONObject, register: JSONObject?): JSONObject = JSONObject(company.toString()).apply {
        put("user", userJson(u)).put("payment_methods", paymentMethods)
        put("extended_patient_types_info", JSONArray())
        if (register != null) put("register", registerJson(register))
    }

    fun registerJson(r: JSONObject): JSONObject {
        val expected = r.optDouble("opening_amount", 0.0) + r.optDouble("cash_tenders", 0.0) - r.optDouble("drops", 0.0)
        val pending = orders.filter {
            it.optInt("courierRegisterId") == r.getInt("id") && it.optString("status") != "pending" &&
                it.optString("state") in setOf("pending", "in_transit")
        }
        val office = office(r.getInt("office_id"))
        return JSONObject(r.toString()).apply {
            remove("token")
            put("office_name", office.getString("office_name")).put("Office", office)
            put("expected_drawer", money(expected)).put("pending_count", pending.size)
            put("pending_amount", money(pending.sumOf { it.getDouble("orderTotalAmount") }))
            put("register_status", if (r.optInt("status") == 1) "open" else "closed")
            put("Vehicle", vehicles.find("id", r.optInt("vehicle_id")) ?: JSONObject.NULL)
        }
    }

    /** Records when the register's shift opened or closed, and the name of the user who did it. */
    fun statusChanged(r: JSONObject, userId: Int) {
        val u = user(userId)
        r.put("change_status_at", now()).put("manager_first_name", u?.optString("first_name") ?: "")
            .put("manager_last_name", u?.optString("last_name") ?: "")
    }

    fun orderJson(o: JSONObject): JSONObject {
        if (o.has("fulfillmentDeadline")) {
            o.put("fulfillmentTimeLeft", max(0L, (o.getLong("fulfillmentDeadline") - System.currentTimeMillis()) / 1000))
        }
        return o
    }

    fun runOrders(runId: Int) = orders.filter { it.optInt("runId") == runId }.sortedBy { it.optInt("sorting") }

    fun runJson(run: JSONObject): JSONObject {
        val office = office(run.getInt("officeId"))
        val route = JSONObject().put("id", run.getInt("id")).put("direction", run.optString("route"))
        return JSONObject(run.toString()).apply {
            remove("route"); remove("orderIds")
            put("officeLatitude", office.getDouble("office_gmaps_lat")).put("officeLongitude", office.getDouble("office_gmaps_lng"))
            put("plannedRoute", route).put("actualRoute", route)
            put("orders", JSONArray(runOrders(run.getInt("id")).map(::orderJson)))
        }
    }

    /** The run an order belongs to, else the register's started run, else a not-yet-started one holding the order. */
    fun runFor(reg: JSONObject, o: JSONObject): JSONObject = when {
        o.optInt("runId") != 0 -> runJson(run(o.getInt("runId")))
        else -> startedRun(reg)?.let(::runJson) ?: JSONObject().put("id", 0).put("registerId", reg.getInt("id"))
            .put("officeId", reg.getInt("office_id")).put("status", "pending").put("orders", JSONArray().put(orderJson(o)))
    }

    fun startedRun(reg: JSONObject) = runs.firstOrNull { it.optInt("registerId") == reg.getInt("id") && it.optString("status") == "started" }

    fun bagJson(bag: JSONObject): JSONObject {
        val mine = orders.filter { it.optInt("courierRegisterId") == bag.getInt("registerId") && it.optString("state") != "cancelled" }
        val sums = DoubleArray(10)
        val items = bag.objects("items").map { b ->
            val p = products.find("id", b.getInt("productId"))!!
            val price = b.getDouble("price")
            fun qty(delivered: Boolean) = mine.filter { (it.optString("status") == "delivered") == delivered }
                .flatMap { it.objects("orderItems") }
                .filter { it.getInt("productId") == p.getInt("id") && it.optString("itemType") == b.optString("itemType") }
                .sumOf { it.getInt("orderItemCount") }
            val initial = b.getInt("initialQuantity")
            val delivered = qty(true)
            val ordered = qty(false)
            val q = intArrayOf(initial, ordered, delivered, initial - delivered - ordered, initial - delivered)
            val names = listOf("initial", "ordered", "delivered", "available", "onBoard")
            JSONObject().put("product", p).put("itemType", b.optString("itemType")).put("price", price).apply {
                names.forEachIndexed { k, n ->
                    put("${n}Quantity", q[k]).put("${n}Amount", money(q[k] * price))
                    sums[2 * k] += q[k].toDouble(); sums[2 * k + 1] += q[k] * price
                }
            }
        }
        return JSONObject().put("name", bag.getString("name")).put("bagItems", JSONArray(items)).apply {
            listOf("Initial", "Ordered", "Delivered", "Available", "OnBoard").forEachIndexed { k, n ->
                put("sum${n}Quantity", sums[2 * k].toInt()).put("sum${n}Amount", money(sums[2 * k + 1]))
            }
        }
    }

    fun bagEvent(o: JSONObject, event: String, title: String) {
        bags.firstOrNull { it.getInt("registerId") == o.optInt("courierRegisterId") }?.let { bag ->
            if (!bag.has("history")) bag.put("history", JSONArray())
            bag.getJSONArray("history").put(
                JSONObject().put("externalOrderId", o.getInt("externalOrderId")).put("orderNumber", o.optString("orderNumber"))
                    .put("event", event).put("eventTitle", title).put("created", now())
            )
        }
    }

    fun runEvent(run: JSONObject, action: String, title: String, o: JSONObject? = null) {
        runHistory += JSONObject().put("runId", run.getInt("id")).put("action", action).put("actionTitle", title)
            .put("created", now()).put("stopReason", run.optString("stopReason"))
            .put("externalOrderId", o?.getInt("externalOrderId") ?: 0).put("orderNumber", o?.optString("orderNumber") ?: "")
            .put("deliveryAddress", o?.optString("deliveryAddress") ?: "")
    }

    // ---- runs ----

    fun startRun(reg: JSONObject): JSONObject {
        if (reg.optInt("status") != 1) throw Refusal("Shift is closed", 41)
        if (startedRun(reg) != null) throw Refusal("A run is already started")
        // An on-demand office starts its run with the accepted orders (fulfilled first where they must be).
        val onDemand = office(reg.getInt("office_id")).optString("selling_type") == "ondemand_office"
        val verified = orders.filter {
            it.optInt("courierRegisterId") == reg.getInt("id") && it.optInt("runId") == 0 && (it.optString("status") == "verified" ||
                onDemand && it.optString("status") in setOf("accepted", "fulfilled") &&
                !(it.optBoolean("isMustBeFulfilled") && it.optString("fulfillStatus") != "fulfilled"))
        }
        if (verified.isEmpty()) throw Refusal("There are no verified orders to start a run")
        val office = office(reg.getInt("office_id"))
        val run = runs.firstOrNull { it.optInt("registerId") == reg.getInt("id") && it.optString("status") == "pending" }
            ?: JSONObject().put("id", (runs.maxOfOrNull { it.getInt("id") } ?: 0) + 1).put("registerId", reg.getInt("id"))
                .put("officeId", reg.getInt("office_id")).also { runs += it }
        val planned = run.optJSONArray("orderIds")?.let { a -> List(a.length()) { a.getInt(it) } } ?: emptyList()
        val stops = verified.sortedBy { planned.indexOf(it.getInt("externalOrderId")).let { i -> if (i < 0) Int.MAX_VALUE else i } }
        stops.forEachIndexed { k, o ->
            o.put("runId", run.getInt("id")).put("id", run.getInt("id") * 100 + k + 1).put("sorting", k + 1).put("state", "pending")
        }
        if (run.optString("route").isEmpty()) {
            val points = listOf(office.getDouble("office_gmaps_lat") to office.getDouble("office_gmaps_lng")) +
                stops.map { it.getDouble("deliveryLatitude") to it.getDouble("deliveryLongitude") } +
                listOf(office.getDouble("office_gmaps_lat") to office.getDouble("office_gmaps_lng"))
            run.put("route", encodePolyline(points))
        }
        run.put("status", "started").put("state", "pick_orders").put("stopReason", "").put("sortType", "auto")
        runEvent(run, "ACTION_START_RUN", "Run started")
        return runJson(run)
    }

    fun inTransit(run: JSONObject) = runOrders(run.getInt("id")).firstOrNull { it.optString("state") == "in_transit" }

    fun startDelivery(run: JSONObject): JSONObject {
        if (run.optString("state") !in setOf("pick_orders", "in_hub", "arrived", "stopped")) throw Refusal("The run can't start a delivery now")
        val next = inTransit(run) ?: runOrders(run.getInt("id")).firstOrNull { it.optString("state") == "pending" }
            ?: throw Refusal("There are no orders left to deliver")
        next.put("state", "in_transit")
        run.put("state", "on_route").put("stopReason", "")
        runEvent(run, "ACTION_MOVING_TO_ADDRESS", "Moving to address", next)
        return runJson(run)
    }

    fun arrive(run: JSONObject): JSONObject {
        val o = inTransit(run)
        if (run.optString("state") != "on_route" || o == null) throw Refusal("The run is not on route to an order")
        run.put("state", "arrived")
        runEvent(run, "ACTION_ARRIVED_TO_ADDRESS", "Arrived at address", o)
        return runJson(run)
    }

    fun stop(run: JSONObject, reason: String): JSONObject {
        if (run.optString("state") !in setOf("on_route", "to_hub")) throw Refusal("The run is not moving")
        if (reason.isEmpty()) throw Refusal("A stop reason is required")
        run.put("state", "stopped").put("stopReason", reason)
        runEvent(run, "ACTION_STOP_DELIVERY", "Delivery stopped", inTransit(run))
        return runJson(run)
    }

    fun returnToHub(run: JSONObject): JSONObject {
        if (inTransit(run) != null) throw Refusal("An order is still in transit")
        if (run.optString("state") !in setOf("pick_orders", "arrived", "stopped", "on_route")) throw Refusal("The run can't return to the hub now")
        run.put("state", "to_hub")
        runEvent(run, "ACTION_MOVING_TO_HUB", "Returning to hub")
        return runJson(run)
    }

    fun arriveAtHub(run: JSONObject): JSONObject {
        if (run.optString("state") != "to_hub") throw Refusal("The run is not returning to the hub")
        run.put("state", "in_hub")
        runEvent(run, "ACTION_ARRIVED_TO_HUB", "Arrived at hub")
        return runJson(run)
    }

    fun complete(run: JSONObject) {
        if (runOrders(run.getInt("id")).any { it.optString("state") in setOf("pending", "in_transit") }) {
            throw Refusal("The run still has orders to deliver")
        }
        run.put("status", "completed").put("state", "completed")
        runEvent(run, "ACTION_COMPLETE_RUN", "Run completed")
    }

    fun runOrder(run: JSONObject, runOrderId: Int) =
        runOrders(run.getInt("id")).find("id", runOrderId) ?: throw Refusal("Order not found in this run")

    fun notAtHome(run: JSONObject, o: JSONObject, redelivery: Boolean): JSONObject {
        if (o.optString("state") != "in_transit") throw Refusal("Order is not in transit")
        o.put("state", "not_at_home")
        if (redelivery) o.put("status", "redelivered").put("attemptsOfRedelivery", o.optInt("attemptsOfRedelivery") + 1)
        runEvent(run, "ACTION_ORDER_NOT_AT_HOME", "Customer not at home", o)
        return runJson(run)
    }

    fun checkout(reg: JSONObject, run: JSONObject, o: JSONObject, paid: JSONArray, tip: Double, altZip: Int): JSONObject {
        if (o.optString("state") != "in_transit" || run.optString("state") != "arrived") throw Refusal("Order is not at its delivery stop")
        val due = o.getDouble("orderTotalAmount")
        val list = List(paid.length()) { paid.getJSONObject(it) }
        val patient = patients.find("id", o.optInt("patientId"))
        var total = 0.0
        var cash = 0.0
        list.forEach { p ->
            val id = p.getInt("id")
            val amount = p.getDouble("amount")
            val method = List(paymentMethods.length()) { paymentMethods.getJSONObject(it) }.find("id", id)
            if (method == null || !method.optBoolean("enabled")) throw Refusal("Payment method $id is not available")
            if (amount < 0) throw Refusal("Invalid amount")
            if (id == 5 && (patient?.optDouble("availableStoreCredits", 0.0) ?: 0.0) < amount) throw Refusal("Not enough store credits")
            if (id == 6) validateCredits(patient ?: throw Refusal("Patient not found"), amount, p.optString("potify_pin"))
            total += amount
            if (id == 1) cash += amount
        }
        if (total + 0.005 < due) throw Refusal("Payments do not cover the order total")
        val change = money(total - due)
        if (change > cash + 0.005) throw Refusal("Change can be given in cash only")
        list.forEach { p ->
            val id = p.getInt("id")
            val amount = if (id == 1) p.getDouble("amount") - change else p.getDouble("amount")
            reg.put("method${id}_amount", money(reg.optDouble("method${id}_amount", 0.0) + amount))
            if (id == 1) reg.put("cash_tenders", money(reg.optDouble("cash_tenders", 0.0) + amount))
            if (id == 5) patient!!.put("availableStoreCredits", money(patient.getDouble("availableStoreCredits") - amount))
            if (id == 6) patient!!.put("availablePotifyCredits", money(patient.getDouble("availablePotifyCredits") - amount))
        }
        reg.put("delivered_count", reg.optInt("delivered_count") + 1)
            .put("delivered_amount", money(reg.optDouble("delivered_amount", 0.0) + due))
        payments += JSONObject().put("runId", run.getInt("id")).put("externalOrderId", o.getInt("externalOrderId"))
            .put("payments", paid).put("tip", tip).put("altZip", altZip).put("change", change).put("created", now())
        o.put("state", "delivered").put("status", "delivered").put("balance", 0)
        runEvent(run, "ACTION_ORDER_COMPLETE", "Order delivered", o)
        return runJson(run)
    }

    fun validateCredits(patient: JSONObject, amount: Double, pin: String) {
        if (pin != patient.optString("pin")) throw Refusal("Invalid PIN")
        if (patient.optDouble("availablePotifyCredits", 0.0) + 0.005 < amount) throw Refusal("Not enough credits")
    }

    // ---- orders ----

    fun pendingOrders(reg: JSONObject): List<JSONObject> = orders.filter { o ->
        val courier = o.optInt("courierRegisterId")
        o.optInt("runId") == 0 && o.optString("state") == "pending" && (courier == reg.getInt("id") ||
            courier == 0 && o.optString("status") == "pending" && o.optInt("officeId") == reg.getInt("office_id") &&
            (reg.getInt("id") to o.getInt("externalOrderId")) !in declined)
    }.map(::orderJson)

    fun visibleOrder(reg: JSONObject, externalOrderId: Int): JSONObject {
        val o = order(externalOrderId)
        val courier = o.optInt("courierRegisterId")
        if (courier != reg.getInt("id") && !(courier == 0 && o.optInt("officeId") == reg.getInt("office_id"))) {
            throw Refusal("Order $externalOrderId is not available to this register")
        }
        return o
    }

    fun accept(reg: JSONObject, o: JSONObject): JSONObject {
        if (reg.optInt("status") != 1) throw Refusal("Shift is closed", 41)
        if (o.optString("status") != "pending" || o.optInt("courierRegisterId") != 0) throw Refusal("Order was already taken")
        o.put("status", "accepted").put("courierRegisterId", reg.getInt("id"))
        declined.remove(reg.getInt("id") to o.getInt("externalOrderId"))
        return runFor(reg, o)
    }

    fun cancel(reg: JSONObject, o: JSONObject) {
        if (o.optInt("courierRegisterId") != reg.getInt("id") || o.optString("state") !in setOf("pending", "in_transit")) {
            throw Refusal("Order can't be cancelled")
        }
        releaseStock(o)
        o.put("state", "cancelled").put("status", "returned_to_shelf")
        if (o.optInt("runId") != 0) runEvent(run(o.getInt("runId")), "ACTION_ORDER_CANCEL", "Order cancelled", o)
        bagEvent(o, "order_returned_to_shelf", "Order returned to shelf")
    }

    fun verify(reg: JSONObject, o: JSONObject): JSONObject {
        if (o.optInt("courierRegisterId") != reg.getInt("id") || o.optInt("runId") != 0 || o.optString("state") != "pending") {
            throw Refusal("Order ${o.optString("orderNumber")} is not assigned to this register", 10)
        }
        if (o.optBoolean("isMustBeFulfilled") && o.optString("fulfillStatus") != "fulfilled") {
            throw Refusal("Order ${o.optString("orderNumber")} must be fulfilled first", 10)
        }
        o.put("status", "verified")
        return orderJson(o)
    }

    // ---- fulfilment ----

    fun ownOrder(reg: JSONObject, externalOrderId: Int) = order(externalOrderId).also {
        if (it.optInt("courierRegisterId") != reg.getInt("id")) throw Refusal("Order is not accepted by this register")
    }

    fun itemOf(reg: JSONObject, externalOrderItemId: Int): Pair<JSONObject, JSONObject> {
        orders.filter { it.optInt("courierRegisterId") == reg.getInt("id") }.forEach { o ->
            o.objects("orderItems").find("externalOrderItemId", externalOrderItemId)?.let { return o to it }
        }
        throw Refusal("Order item not found")
    }

    fun fulfillmentType(i: JSONObject) =
        if (i.optString("priceType") == "weight" && i.optString("itemType") == "prepack") "pp_" + i.optString("chargeBy") else i.optString("itemType")

    fun expected(i: JSONObject) =
        if (i.optString("itemType") == "prepack") i.getInt("orderItemCount").toDouble()
        else i.getInt("orderItemCount") * (i.optDouble("qty", 1.0) + i.optDouble("qtyFree", 0.0))

    fun fulfilled(i: JSONObject) = i.objects("fulfilledItems").sumOf { it.getDouble("quantity") }

    fun checkFulfilling(o: JSONObject) {
        if (o.optString("fulfillStatus") != "processing") throw Refusal("Fulfillment is not started")
        if (o.optLong("fulfillmentDeadline") < System.currentTimeMillis()) throw Refusal("Fulfillment time is over")
    }

    fun startFulfillment(reg: JSONObject, o: JSONObject): JSONObject {
        if (o.optString("status") !in setOf("accepted", "fulfilled")) throw Refusal("Order is not accepted")
        val time = company.optJSONObject("fulfillment")?.optLong("time", 3600) ?: 3600
        o.put("fulfillStatus", "processing").put("fulfillmentDeadline", System.currentTimeMillis() + time * 1000)
        return runFor(reg, o)
    }

    fun stopFulfillment(reg: JSONObject, o: JSONObject): JSONObject {
        releaseStock(o)
        o.put("fulfillStatus", "unfulfilled").put("fulfillmentTimeLeft", 0).remove("fulfillmentDeadline")
        if (o.optString("status") == "fulfilled") o.put("status", "accepted")
        return runFor(reg, o)
    }

    fun completeFulfillment(reg: JSONObject, o: JSONObject): JSONObject {
        checkFulfilling(o)
        if (o.objects("orderItems").any { fulfilled(it) + 0.0001 < expected(it) }) throw Refusal("Not all items are fulfilled")
        o.put("fulfillStatus", "fulfilled").put("fulfillmentTimeLeft", 0).remove("fulfillmentDeadline")
        if (o.optString("status") == "accepted") o.put("status", "fulfilled")
        bagEvent(o, "order_fulfilled", "Order fulfilled")
        return runFor(reg, o)
    }

    fun addTime(o: JSONObject): Long {
        if (o.optString("fulfillStatus") != "processing") throw Refusal("Fulfillment is not started")
        o.put("fulfillmentDeadline", max(o.optLong("fulfillmentDeadline"), System.currentTimeMillis()) + 300_000)
        return orderJson(o).getLong("fulfillmentTimeLeft")
    }

    fun releaseStock(o: JSONObject) = o.objects("orderItems").forEach { i ->
        i.objects("fulfilledItems").forEach { f ->
            packages.find("id", f.optInt("packageId"))?.let { it.put("available_qty", it.getInt("available_qty") + ceil(f.getDouble("quantity")).toInt()) }
        }
        i.put("fulfilledItems", JSONArray())
    }

    /** Records [qty] of [i] as fulfilled, from [pkg] when given (its stock goes down). */
    fun fulfill(o: JSONObject, i: JSONObject, pkg: JSONObject?, qty: Double): JSONObject {
        checkFulfilling(o)
        if (qty <= 0 || fulfilled(i) + qty > expected(i) + 0.0001) throw Refusal("${i.getJSONObject("product").getString("name")} is already fulfilled")
        if (pkg != null) {
            if (pkg.getInt("available_qty") < ceil(qty)) throw Refusal("Not enough quantity in package ${pkg.getString("uid")}")
            pkg.put("available_qty", pkg.getInt("available_qty") - ceil(qty).toInt())
        }
        val f = JSONObject().put("id", nextFulfillmentId++).put("externalOrderItemId", i.getInt("externalOrderItemId"))
            .put("packageId", pkg?.getInt("id") ?: 0).put("quantity", qty).put("uid", pkg?.optString("uid") ?: i.optString("orderItemCheckinUid"))
            .put("itemType", fulfillmentType(i)).put("vendorName", pkg?.optString("vendor_name") ?: "")
            .put("bestBy", pkg?.optString("best_by") ?: "").put("date", now())
        i.getJSONArray("fulfilledItems").put(f)
        return f
    }

    /** One scan: a package unit, or the whole remaining weight of a gram item. */
    fun fulfillFromPackage(o: JSONObject, pkg: JSONObject, itemType: String): JSONObject {
        val i = o.objects("orderItems").firstOrNull {
            it.getInt("productId") == pkg.getInt("product_id") && fulfillmentType(it) == itemType && fulfilled(it) + 0.0001 < expected(it)
        } ?: throw Refusal("Package ${pkg.getString("uid")} matches no unfulfilled item of this order")
        val rest = expected(i) - fulfilled(i)
        return fulfill(o, i, pkg, if (i.optString("itemType") == "gram") rest else minOf(1.0, rest))
    }

    fun packageJson(p: JSONObject) = JSONObject(p.toString()).put("product_name", products.find("id", p.getInt("product_id"))?.optString("name"))
        .put("product_type", products.find("id", p.getInt("product_id"))?.optString("typeName"))

    companion object {
        val PATIENT_FIELDS = arrayOf(
            "id", "phone", "altPhone", "photo", "firstName", "middleName", "lastName", "address1", "address2", "potifyId",
            "gender", "status", "isNotSendEmail", "isNotSendSms", "isNotCall", "email", "availableStoreCredits",
            "availablePotifyCredits", "earnedPotifyCredits"
        )
        val USER_FIELDS = arrayOf("id", "first_name", "last_name", "type", "phone", "is_active", "is_clockin", "driver_license_number")

        /** Google's encoded polyline format, which the app's RouteManager decodes with PolyUtil. */
        fun encodePolyline(points: List<Pair<Double, Double>>): String {
            val out = StringBuilder()
            var lastLat = 0L
            var lastLng = 0L
            fun put(v: Long) {
                var n = if (v < 0) (v shl 1).inv() else v shl 1
                while (n >= 0x20) { out.append(((0x20 or (n and 0x1f).toInt()) + 63).toChar()); n = n shr 5 }
                out.append((n + 63).toInt().toChar())
            }
            points.forEach { (lat, lng) ->
                val la = (lat * 1e5).roundToLong()
                val ln = (lng * 1e5).roundToLong()
                put(la - lastLat); put(ln - lastLng)
                lastLat = la; lastLng = ln
            }
            return out.toString()
        }
    }
}
