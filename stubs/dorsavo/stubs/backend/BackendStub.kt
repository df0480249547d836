// Stand-in for the driver backend (the real one can't be had): an HTTPS server on 127.0.0.1:443 serving the app's endpoints.
//
// TLS: stubs/backend/localhost.p12 (password "changeit") was made once with
//   keytool -genkeypair -alias localhost -keyalg EC -groupname secp256r1 -sigalg SHA256withECDSA -startdate 2020/01/01
//     -validity 36525 -dname "CN=localhost" -ext "SAN=dns:localhost,ip:127.0.0.1"
//     -keystore localhost.p12 -storetype PKCS12 -storepass changeit
// start() makes this JVM trust that certificate (javax.net.ssl.trustStore), so OkHttp reaches https://localhost.
package dorsavo.stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class BackendStub private constructor() {

    /** The in-memory state; replaced by [reset]. Read it (under `synchronized(stub)`) to check what the app did. */
    @Volatile
    lateinit var state: BackendState
        private set

    private lateinit var server: HttpsServer

    /** Re-seeds the state from seed.json and forgets every session. */
    @Synchronized
    fun reset(): BackendStub {
        state = BackendState(JSONObject(File(DIR, "seed.json").readText()))
        return this
    }

    @Synchronized
    fun stop() {
        server.stop(0)
        System.getProperties().remove(SERVER_KEY)
        instance = null
    }

    private fun listen() {
        // One server per JVM: a stub loaded by another class loader (e.g. a Robolectric sandbox) hands it over.
        val props = System.getProperties()
        server = props[SERVER_KEY] as? HttpsServer ?: HttpsServer.create(InetSocketAddress(System.getProperty("dorsavo.backend.address", "127.0.0.1"), PORT), 0).apply {
            httpsConfigurator = HttpsConfigurator(sslContext())
            executor = Executors.newSingleThreadExecutor { Thread(it, "backend-stub").apply { isDaemon = true } }
            start()
            props[SERVER_KEY] = this
        }
        runCatching { server.removeContext("/") }
        server.createContext("/") { handle(it) }
    }

    private fun handle(ex: HttpExchange) {
        var status = 200
        val answer: Any = try {
            synchronized(this) {
                state.requestLines += "${ex.requestMethod} ${ex.requestURI}"
                dispatch(ex)
            }
        } catch (r: Refusal) {
            refusal(r.message, r.code)
        } catch (e: NoRoute) {
            status = 404; refusal("No endpoint ${ex.requestMethod} ${ex.requestURI.path}", 404)
        } catch (e: Exception) {
            e.printStackTrace()
            status = 500; refusal(e.toString(), 500)
        }
        val bytes = if (answer is Bytes) answer else Bytes("application/json; charset=utf-8", answer.toString().toByteArray())
        ex.responseHeaders.add("Content-Type", bytes.type)
        ex.sendResponseHeaders(status, bytes.data.size.toLong())
        ex.responseBody.use { it.write(bytes.data) }
    }

    private class NoRoute : Exception()

    /** One request: path arguments, query and form parameters, body and cookie session. */
    inner class Call(val ex: HttpExchange, val args: List<String>, val params: Map<String, String>, val body: String) {
        val sid: String? = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }
            .map { it.trim() }.firstOrNull { it.startsWith("$COOKIE=") }?.substringAfter('=')
        val session: Session = sid?.let { state.sessions[it] } ?: Session()

        fun int(name: String) = params[name]?.toIntOrNull() ?: throw Refusal("Parameter $name is required")
        fun dbl(name: String) = params[name]?.toDoubleOrNull() ?: throw Refusal("Parameter $name is required")
        fun str(name: String) = params[name] ?: ""
        fun arg(k: Int) = args[k].toIntOrNull() ?: throw Refusal("Invalid id ${args[k]}")

        fun user() = state.user(session.userId) ?: throw Refusal("User is not signed in", 40)
        fun register() = state.registers.find("id", session.registerId) ?: throw Refusal("Session not found", 39)
        fun ownRun(k: Int) = state.run(arg(k)).also { if (it.optInt("registerId") != register().getInt("id")) throw Refusal("Run not found", 14) }

        /** Starts a new cookie session for this client. */
        fun newSession(s: Session) {
            val id = UUID.randomUUID().toString()
            state.sessions[id] = s
            ex.responseHeaders.add("Set-Cookie", "$COOKIE=$id; Path=/; HttpOnly")
        }
    }

    private class Route(val method: String, val parts: List<String>, val handler: (BackendStub.Call) -> Any)

    private val routes = mutableListOf<Route>()

    private fun on(method: String, pattern: String, handler: (Call) -> Any) {
        routes += Route(method, pattern.split('/'), handler)
    }

    private fun dispatch(ex: HttpExchange): Any {
        val segments = ex.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        for (route in routes) {
            if (route.method != ex.requestMethod || route.parts.size != segments.size) continue
            if (route.parts.indices.any { route.parts[it] != "{}" && route.parts[it] != segments[it] }) continue
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val params = mutableMapOf<String, String>()
            parse(ex.requestURI.rawQuery, params)
            if (ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) parse(body, params)
            return route.handler(Call(ex, segments.filterIndexed { k, _ -> route.parts[k] == "{}" }, params, body))
        }
        throw NoRoute()
    }

    private fun parse(text: String?, into: MutableMap<String, String>) = text.orEmpty().split('&').filter { it.isNotEmpty() }.forEach {
        into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun ok() = JSONObject().put("success", true).put("status", true)
    private fun data(value: Any?) = ok().put("data", value ?: JSONObject.NULL)
    private fun list(values: List<Any>) = ok().put("list", JSONArray(values))
    private fun refusal(message: String?, code: Int) =
        JSONObject().put("success", false).put("status", false).put("code", code).put("error", message).put("message", message)

    init {
        // ---- ExtDirect router: {action, method, type:"rpc", data:[payload]} ----
        on("POST", "extdirect.php/dsExtDirect/router") { c ->
            val rpc = JSONObject(c.body)
            val payload = rpc.optJSONArray("data")?.optJSONObject(0) ?: JSONObject()
            val email = payload.optString("email").trim()
            val user = state.users.firstOrNull { it.optString("email").equals(email, true) }
            val result = when (val method = rpc.optString("method")) {
                "getHostByEmail" -> if (user == null) JSONObject().put("success", false)
                else JSONObject().put("success", true).put("host", state.company.getString("host")).put("type", state.company.optString("type"))
                "resetPasswordByEmail" -> if (user == null) refusal("E-mail not found", -1) else {
                    state.passwordResets += user.getString("email")
                    JSONObject().put("success", true).put("message", "Password reset instructions were sent to ${user.getString("email")}")
                }
                "clockin" -> state.users.firstOrNull { it.optString("pin") == payload.optString("pin") }?.let { u ->
                    u.put("is_clockin", !u.optBoolean("is_clockin"))
                    val name = u.optString("first_name") + " " + u.optString("last_name")
                    JSONObject().put("success", true).put("action", if (u.getBoolean("is_clockin")) "$name clocked in" else "$name clocked out")
                } ?: refusal("Invalid pin", -1)
                else -> refusal("Unknown method $method", -1)
            }
            JSONObject().put("type", "rpc").put("tid", rpc.optInt("tid", 1)).put("action", rpc.optString("action"))
                .put("method", rpc.optString("method")).put("result", result)
        }

        // ---- login, register activation and sign-in ----
        on("POST", "extapi/login") { c ->
            val u = state.users.firstOrNull { it.optString("email").equals(c.str("username").trim(), true) }
            if (u == null || u.optString("password") != c.str("password") || !u.optBoolean("is_active")) {
                // The app knows a refused login by the Company that fails to parse (JsonDataException).
                refusal("Invalid e-mail or password", 40).put("company_id", JSONObject.NULL).put("user", JSONArray())
            } else {
                c.newSession(Session(userId = u.getInt("id")))
                state.companyJson(u, null)
            }
        }
        on("GET", "extapi/isCanCreateCourier") { c ->
            c.user()
            val left = state.company.optInt("max_couriers") - state.registers.count { it.optInt("type") == 2 && it.optBoolean("is_active") }
            JSONObject().put("status", left > 0).put("availableCouriers", maxOf(left, 0))
                .put("message", if (left > 0) "" else "The company has no couriers left")
        }
        on("GET", "api_office/getList") { c ->
            c.user()
            data(JSONArray(state.offices.map {
                JSONObject().put("id", it.getInt("office_id")).put("name", it.getString("office_name"))
                    .put("address", it.optString("office_address")).put("city", it.optString("office_city_name"))
                    .put("state", it.optString("office_state_name")).put("zip", it.optString("office_zip_name"))
                    .put("selling_type", it.optString("selling_type"))
                    .put("latitude", it.optDouble("office_gmaps_lat")).put("longitude", it.optDouble("office_gmaps_lng"))
            }))
        }
        on("POST", "extapi/activateCurrentUserAsCourier") { c ->
            c.user()
            val name = c.str("name").trim()
            val office = state.offices.find("office_id", c.params["office_id"]?.toIntOrNull() ?: 0)
            val left = state.company.optInt("max_couriers") - state.registers.count { it.optInt("type") == 2 && it.optBoolean("is_active") }
            when {
                name.isEmpty() -> refusal("Register name is empty", -1)
                office == null -> refusal("Office not found", -1)
                left <= 0 -> refusal("The company has no couriers left", -1)
                else -> {
                    state.registers.forEach { if (it.optString("token") == c.str("token")) it.remove("token") }
                    val r = JSONObject().put("id", state.registers.maxOf { it.getInt("id") } + 1).put("name", name)
                        .put("office_id", office.getInt("office_id")).put("type", 2).put("status", 2).put("is_active", true)
                        .put("token", c.str("token")).put("platform", c.str("platform"))
                    state.statusChanged(r, c.session.userId)
                    state.registers += r
                    JSONObject().put("status", true).put("data", state.registerJson(r)).put("domain", state.company.getString("host")).put("message", "")
                }
            }
        }
        on("POST", "extapi/getRegistersForReactivate") { c ->
            c.user()
            data(JSONArray(state.registers.filter { it.optInt("type") == c.int("register_type") }.map {
                val office = state.office(it.getInt("office_id"))
                JSONObject().put("id", it.getInt("id")).put("status", it.optInt("status")).put("name", it.getString("name"))
                    .put("office_name", office.getString("office_name")).put("office_selling_type", office.optString("selling_type"))
                    .put("is_active", it.optBoolean("is_active"))
            }))
        }
        on("POST", "extapi/reactivateRegister") { c ->
            c.user()
            val r = state.register(c.int("register_id"))
            if (r.optInt("type") != c.int("register_type")) throw Refusal("Register type doesn't match")
            if (!r.optBoolean("is_active")) throw Refusal("Register is inactive")
            state.registers.forEach { if (it.optString("token") == c.str("token")) it.remove("token") }
            r.put("token", c.str("token")).put("platform", c.str("platform"))
            ok()
        }
        on("POST", "api_register/getRegisterStatus") { c ->
            c.user()
            val r = state.registers.firstOrNull { c.str("token").isNotEmpty() && it.optString("token") == c.str("token") }
            data(JSONObject().put("register", r?.let(state::registerJson) ?: JSONObject.NULL))
        }
        on("POST", "indica/registerSignin") { c ->
            val r = state.registers.firstOrNull { c.str("token").isNotEmpty() && it.optString("token") == c.str("token") }
                ?: throw Refusal("Register not found for this device")
            val u = state.users.firstOrNull { it.optString("pin") == c.str("pin") && it.optBoolean("is_active") }
                ?: throw Refusal("Invalid pin")
            c.newSession(Session(u.getInt("id"), r.getInt("id")))
            state.companyJson(u, r)
        }
        on("POST", "indica/logout") { c ->
            c.sid?.let { state.sessions.remove(it) }
            ok()
        }

        // ---- register and shift ----
        on("GET", "api_driver_app_driver/registers/settings") { c -> c.register(); data(state.settings) }
        on("POST", "api_driver_app_driver/registers/current") { c -> data(state.registerJson(c.register())) }
        on("POST", "api_driver_app_driver/registers/vehicles") { c -> c.register(); list(state.vehicles) }
        on("POST", "api_driver_app_driver/shifts/open") { c ->
            val r = c.register()
            val amount = c.dbl("opening_amount")
            val vehicle = c.params["vehicle_id"]?.toIntOrNull()
            if (r.optInt("status") == 1) throw Refusal("Shift is already open")
            if (amount < 0) throw Refusal("Invalid amount")
            if (vehicle != null && state.vehicles.find("id", vehicle) == null) throw Refusal("Vehicle not found")
            listOf("cash_tenders", "drops", "returns", "over", "cash_in_drawer", "delivered_amount", "delivered_count").forEach { r.put(it, 0) }
            for (id in 1..7) r.put("method${id}_amount", 0)
            r.put("previous_vehicle_id", r.optInt("vehicle_id")).put("vehicle_id", vehicle ?: 0)
            state.statusChanged(r.put("status", 1).put("opening_amount", amount), c.session.userId)
            state.shifts += JSONObject().put("registerId", r.getInt("id")).put("action", "open").put("amount", amount)
                .put("vehicleId", vehicle ?: 0).put("created", now())
            data(state.registerJson(r))
        }
        on("PUT", "api_driver_app_driver/shifts/close") { c ->
            val r = c.register()
            val amount = c.dbl("current_amount")
            if (r.optInt("status") != 1) throw Refusal("Shift is closed", 41)
            if (state.startedRun(r) != null) throw Refusal("Complete the run before closing the shift")
            val expected = state.registerJson(r).getDouble("expected_drawer")
            state.statusChanged(r.put("status", 2).put("cash_in_drawer", amount).put("over", money(amount - expected)), c.session.userId)
            state.shifts += JSONObject().put("registerId", r.getInt("id")).put("action", "close").put("amount", amount).put("created", now())
            data(state.registerJson(r))
        }
        on("POST", "extapi/safeDrop") { c ->
            val r = c.register()
            val amount = c.dbl("drop_amount")
            if (r.optInt("status") != 1) throw Refusal("Shift is closed", 41)
            if (amount <= 0) throw Refusal("Invalid amount")
            if (amount > state.registerJson(r).getDouble("expected_drawer") + 0.005) throw Refusal("Drop amount exceeds the cash in drawer")
            r.put("drops", money(r.optDouble("drops", 0.0) + amount))
            state.safeDrops += JSONObject().put("registerId", r.getInt("id")).put("amount", amount).put("created", now())
            ok().put("register", state.registerJson(r))
        }
        on("POST", "api_driver_app_driver/registers/xreport") { c ->
            val r = c.register()
            state.xReports += r.getInt("id")
            Images.xReport(state, r, state.user(c.session.userId), c.params["width"]?.toIntOrNull() ?: 576, c.str("report_format"))
        }
        on("POST", "extapi/setRegisterLatitudeLongitude") { c ->
            val r = c.register()
            val lat = c.dbl("latitude")
            val lng = c.dbl("longitude")
            if (lat !in -90.0..90.0 || lng !in -180.0..180.0) throw Refusal("Invalid location")
            r.put("latitude", lat).put("longitude", lng)
            state.locations += JSONObject().put("registerId", r.getInt("id")).put("latitude", lat).put("longitude", lng)
                .put("source", "register").put("created", now())
            ok()
        }

        // ---- orders (the OrderApi endpoints are this stand-in's choice; see the report) ----
        on("GET", "api_driver_app_driver/orders/pending") { c -> list(state.pendingOrders(c.register())) }
        on("GET", "api_driver_app_driver/orders/{}") { c -> data(state.orderJson(state.visibleOrder(c.register(), c.arg(0)))) }
        on("GET", "api_driver_app_driver/runs/{}/orders/{}") { c -> data(state.orderJson(state.runOrder(c.ownRun(0), c.arg(1)))) }
        on("PUT", "api_driver_app_driver/orders/{}/accept") { c ->
            val r = c.register()
            data(state.accept(r, state.visibleOrder(r, c.arg(0))))
        }
        on("PUT", "api_driver_app_driver/orders/{}/decline") { c ->
            val r = c.register()
            val o = state.visibleOrder(r, c.arg(0))
            if (o.optInt("courierRegisterId") != 0) throw Refusal("Order is already accepted")
            state.declined += r.getInt("id") to o.getInt("externalOrderId")
            ok()
        }
        on("PUT", "api_driver_app_driver/orders/{}/cancel") { c ->
            val r = c.register()
            state.cancel(r, state.visibleOrder(r, c.arg(0)))
            ok()
        }
        on("POST", "api_driver_app_driver/patients/{}/validate_credits") { c ->
            c.register()
            state.validateCredits(state.patient(c.arg(0)), c.dbl("amount"), c.str("pin"))
            ok()
        }
        on("PUT", "api_driver_app_driver_hub/runs/orders/{}/verify_by_id") { c ->
            val r = c.register()
            data(state.verify(r, state.orders.find("externalOrderId", c.arg(0)) ?: throw Refusal("Order ${c.args[0]} not found", 10)))
        }
        on("PUT", "api_driver_app_driver_hub/runs/orders/{}/verify") { c ->
            val r = c.register()
            val o = state.orders.firstOrNull { it.optString("orderNumber") == c.args[0] || it.optString("barcode") == c.args[0] }
                ?: throw Refusal("No order with barcode ${c.args[0]}", 10)
            data(state.verify(r, o))
        }

        // ---- runs ----
        on("GET", "api_driver_app_driver/runs/current") { c ->
            val r = c.register()
            if (r.optInt("status") != 1) throw Refusal("Shift is closed", 41)
            data(state.runJson(state.startedRun(r) ?: throw Refusal("Run not found", 14)))
        }
        on("GET", "api_driver_app_driver/runs/pending") { c ->
            val r = c.register()
            data(state.runs.firstOrNull { it.optInt("registerId") == r.getInt("id") && it.optString("status") == "pending" }?.let(state::runJson)
                ?: throw Refusal("Run not found", 14))
        }
        on("GET", "api_driver_app_driver/runs/stop_reasons") { c -> c.register(); ok().put("list", state.stopReasons) }
        on("GET", "api_driver_app_driver/runs/{}/history") { c ->
            val run = c.ownRun(0)
            list(state.runHistory.filter { it.getInt("runId") == run.getInt("id") })
        }
        on("PUT", "api_driver_app_driver/runs/start") { c -> data(state.startRun(c.register())) }
        on("PUT", "api_driver_app_driver/runs/{}/start_delivery") { c -> data(state.startDelivery(c.ownRun(0))) }
        on("PUT", "api_driver_app_driver/runs/{}/return_to_delivery") { c ->
            val run = c.ownRun(0)
            state.locations += JSONObject().put("registerId", run.getInt("registerId")).put("latitude", c.dbl("location_latitude"))
                .put("longitude", c.dbl("location_longitude")).put("source", "return_to_delivery").put("created", now())
            data(state.startDelivery(run))
        }
        on("PUT", "api_driver_app_driver/runs/{}/arrive_at_delivery") { c -> data(state.arrive(c.ownRun(0))) }
        on("PUT", "api_driver_app_driver/runs/{}/stop_delivery") { c ->
            val run = c.ownRun(0)
            state.locations += JSONObject().put("registerId", run.getInt("registerId")).put("latitude", c.dbl("location_latitude"))
                .put("longitude", c.dbl("location_longitude")).put("source", "stop_delivery").put("created", now())
            data(state.stop(run, c.str("stop_reason")))
        }
        on("PUT", "api_driver_app_driver/runs/{}/return_to_hub") { c -> data(state.returnToHub(c.ownRun(0))) }
        on("PUT", "api_driver_app_driver/runs/{}/arrive_at_hub") { c -> data(state.arriveAtHub(c.ownRun(0))) }
        on("PUT", "api_driver_app_driver/runs/{}/complete") { c -> state.complete(c.ownRun(0)); ok() }
        on("PUT", "api_driver_app_driver/runs/{}/orders/{}/checkout") { c ->
            val run = c.ownRun(0)
            data(state.checkout(c.register(), run, state.runOrder(run, c.arg(1)), JSONArray(c.str("payments").ifEmpty { "[]" }),
                c.params["tip_amount"]?.toDoubleOrNull() ?: 0.0, c.params["altZip"]?.toIntOrNull() ?: 0))
        }
        on("PUT", "api_driver_app_driver/runs/{}/orders/{}/not_at_home") { c ->
            val run = c.ownRun(0)
            data(state.notAtHome(run, state.runOrder(run, c.arg(1)), false))
        }
        on("PUT", "api_driver_app_driver/runs/{}/orders/{}/redelivery") { c ->
            val run = c.ownRun(0)
            data(state.notAtHome(run, state.runOrder(run, c.arg(1)), true))
        }

        // ---- fulfilment ----
        val f = "api_driver_app_driver_fulfillment/orders"
        on("PUT", "$f/{}/start") { c -> val r = c.register(); data(state.startFulfillment(r, state.ownOrder(r, c.arg(0)))) }
        on("PUT", "$f/{}/stop") { c -> val r = c.register(); data(state.stopFulfillment(r, state.ownOrder(r, c.arg(0)))) }
        on("PUT", "$f/{}/complete") { c -> val r = c.register(); data(state.completeFulfillment(r, state.ownOrder(r, c.arg(0)))) }
        on("DELETE", "$f/order_items/{}/delete") { c ->
            val (o, i) = state.itemOf(c.register(), c.arg(0))
            if (o.objects("orderItems").size == 1) throw Refusal("An order keeps at least one item")
            state.releaseStock(JSONObject().put("orderItems", JSONArray().put(i)))
            val items = o.getJSONArray("orderItems")
            items.remove(o.objects("orderItems").indexOf(i))
            state.recalc(o)
            data(state.orderJson(o))
        }
        on("PUT", "$f/order_items/{}/fulfill_by_order_item") { c ->
            val (o, i) = state.itemOf(c.register(), c.arg(0))
            if (i.getJSONObject("product").optBoolean("isUnderPackageControl") || i.getJSONObject("product").optBoolean("isMetrc")) {
                throw Refusal("Item is under package control: choose its packages")
            }
            data(state.fulfill(o, i, null, state.expected(i) - state.fulfilled(i)))
        }
        on("PUT", "$f/{}/order_items/{}/fulfill_by_barcode") { c ->
            val o = state.ownOrder(c.register(), c.arg(0))
            val found = state.packages.filter { it.optString("uid") == c.args[1] }
            when {
                found.isEmpty() -> throw Refusal("No package with barcode ${c.args[1]}")
                found.size > 1 -> throw Refusal("Several packages have barcode ${c.args[1]}", 82)
            }
            data(state.fulfillFromPackage(o, found[0], found[0].getString("item_type")))
        }
        on("PUT", "$f/{}/order_items/{}/{}/fulfill_by_package") { c ->
            val o = state.ownOrder(c.register(), c.arg(0))
            data(state.fulfillFromPackage(o, state.packages.find("id", c.arg(1)) ?: throw Refusal("Package not found"), c.args[2]))
        }
        on("PUT", "$f/order_items/{}/fulfill_by_packages") { c ->
            val (o, i) = state.itemOf(c.register(), c.arg(0))
            state.checkFulfilling(o)
            val wanted = JSONArray(c.str("packages").ifEmpty { "[]" })
            state.releaseStock(JSONObject().put("orderItems", JSONArray().put(i)))
            for (k in 0 until wanted.length()) {
                val w = wanted.getJSONObject(k)
                val pkg = state.packages.find("id", w.getInt("package_id")) ?: throw Refusal("Package not found")
                if (pkg.getInt("product_id") != i.getInt("productId")) throw Refusal("Package ${pkg.getString("uid")} holds another product")
                state.fulfill(o, i, pkg, w.getDouble("package_qty"))
            }
            list(i.objects("fulfilledItems"))
        }
        on("POST", "api_batch/packageList") { c ->
            c.register()
            data(JSONArray(state.packages.filter {
                it.getInt("office_id") == c.int("office_id") && it.getInt("product_id") == c.int("product_id") &&
                    (c.str("item_type").isEmpty() || it.optString("item_type") == c.str("item_type")) && it.getInt("available_qty") > 0
            }.map(state::packageJson)))
        }
        on("POST", "api_batch/listPackagesByBarcode") { c ->
            c.register()
            data(JSONArray(state.packages.filter { it.optString("uid") == c.str("barcode") }.map(state::packageJson)))
        }
        on("POST", "api_fulfillment/addTime") { c ->
            val o = state.ownOrder(c.register(), c.int("order_id"))
            data(JSONObject().put("fulfillment_time_left", state.addTime(o)))
        }

        // ---- receipts and bags ----
        on("POST", "api_receipt/printReceipt") { c ->
            val o = state.ownOrder(c.register(), c.int("order_id"))
            state.printedReceipts += o.getInt("externalOrderId")
            Images.receipt(state, o, c.params["width"]?.toIntOrNull() ?: 576)
        }
        on("POST", "api_order/sendEmailReceipt") { c ->
            val o = state.ownOrder(c.register(), c.int("order_id"))
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(c.str("email"))) throw Refusal("Invalid e-mail")
            state.emailedReceipts += o.getInt("externalOrderId") to c.str("email")
            ok()
        }
        on("POST", "api_receipt/setPrinterInfo") { c -> c.register(); state.printers += c.str("name") to c.int("width"); ok() }
        on("POST", "api_receipt/uploadSignature") { c ->
            val o = state.ownOrder(c.register(), c.int("order_id"))
            if (c.str("signature").isBlank()) throw Refusal("Signature is empty")
            state.signatures[o.getInt("externalOrderId")] = c.str("signature")
            ok()
        }
        on("GET", "api_driver_app_driver_on_demand/bags/current") { c ->
            val r = c.register()
            data(state.bagJson(state.bags.find("registerId", r.getInt("id")) ?: throw Refusal("Bag not found", 54)))
        }
        on("GET", "api_driver_app_driver_on_demand/bags/history") { c ->
            val r = c.register()
            list(state.bags.find("registerId", r.getInt("id"))?.objects("history").orEmpty())
        }
    }

    companion object {
        const val PORT = 443
        private const val COOKIE = "PHPSESSID"
        private const val SERVER_KEY = "dorsavo.stubs.backend.server"
        private const val PASSWORD = "changeit"

        /** Folder of seed.json and localhost.p12; the project root is the working directory of tests and the launcher. */
        val DIR = File(System.getProperty("dorsavo.backend.dir", "stubs/backend"))

        @Volatile
        private var instance: BackendStub? = null

        /** Starts the server once per JVM (later calls return the running one) with freshly seeded state. */
        @JvmStatic
        @Synchronized
        fun start(): BackendStub = instance ?: BackendStub().apply { reset(); listen(); instance = this }

        private fun sslContext(): SSLContext {
            val keys = KeyStore.getInstance("PKCS12").apply { File(DIR, "localhost.p12").inputStream().use { load(it, PASSWORD.toCharArray()) } }
            val trust = KeyStore.getInstance("PKCS12").apply {
                load(null, PASSWORD.toCharArray())
                setCertificateEntry("localhost", keys.getCertificate("localhost"))
            }
            val trustFile = File.createTempFile("backend-trust", ".p12").apply { deleteOnExit() }
            trustFile.outputStream().use { trust.store(it, PASSWORD.toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", trustFile.path)
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD.toCharArray()) }
            // The first TLS provider serves (Conscrypt under Robolectric: SunJSSE can't set up its EC groups then).
            // An engine made now sets SunJSSE up while no other provider is put before it.
            return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null); createSSLEngine() }
        }
    }
}
