// Stands in for the app's own backend (REST under <base>/mobile/ and <base>/oauth/), which no registry serves:
// a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) with in-memory state (BackendState),
// answering each path the app's Retrofit interfaces call from that state and from what the request sends.
// The paths are registered per area in the *Paths.kt files beside this one; the seed data is in Seed.kt.
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * One backend per JVM: [start] opens it (a second call returns the running one), [stop] closes it and
 * drops its state; [baseUrl] is what the app's ApiConfig base URL must name.
 */
object BackendStandIn {

    @Volatile
    private var server: HttpServer? = null

    /** The state the running backend answers from; replaced by a fresh seeded one on each start. */
    @Volatile
    var state: BackendState = BackendState()
        private set

    val baseUrl: String
        get() = "http://127.0.0.1:" + (server?.address?.port ?: DEFAULT_PORT)

    const val DEFAULT_PORT = 8089

    private val routes: List<Route> =
        StartupPaths.table + SessionPaths.table + RegistrationPaths.table + MapPaths.table +
            RentalPaths.table + PaymentPaths.table + OfferPaths.table + TripPaths.table + SettingsPaths.table +
            InboxPaths.table + IxsafenPaths.table + DirectionsPaths.table + BenefitCardPaths.table + LegalPaths.table

    /** Every path served, as "METHOD /api/path", for the README and for a look with curl. */
    val servedPaths: List<String> get() = routes.map { "${it.method} /${it.api}/${it.pattern}" }

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = DEFAULT_PORT): BackendStandIn {
        if (server != null) return this
        state = BackendState()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        http.start()
        server = http
        return this
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.let { http ->
            http.stop(0)
            (http.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        }
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (failure: ApiFailure) {
            Reply(failure.status, failure.body())
        } catch (e: Exception) {
            Reply(500, errorBody("internal_error", JsonPrimitive(e.toString())))
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bytes = (reply.page ?: reply.body?.toString())?.toByteArray(Charsets.UTF_8)
        if (bytes == null) {
            exchange.sendResponseHeaders(if (reply.status == 200) 204 else reply.status, -1)
        } else {
            exchange.responseHeaders.add("Content-Type", if (reply.page != null) "text/html; charset=utf-8" else "application/json; charset=utf-8")
            exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val rawPath = exchange.requestURI.rawPath.trim('/')
        val api = rawPath.substringBefore('/')
        val path = rawPath.substringAfter('/', "")
        val method = exchange.requestMethod.uppercase()
        val candidates = routes.filter { it.api == api }.mapNotNull { route -> route.match(path)?.let { route to it } }
        if (candidates.isEmpty()) throw ApiFailure(404, "not_found", "No such path: /$rawPath")
        val (route, pathParams) = candidates.firstOrNull { it.first.method == method }
            ?: throw ApiFailure(405, "invalid_action", "$method is not served on /$rawPath")
        val call = Call(exchange, state, pathParams)
        synchronized(state) {
            call.authorize(route.access)
            val reply = route.handler(call)
            if ("${route.method} ${route.pattern}" !in state.transactionalPaths || reply.status >= 300) return reply
            // Answered as a backend transaction: the app's TransactionPollingInterceptor polls v1/transactions/{id}.
            val tid = state.nextId("tx-")
            state.transactions[tid] = reply
            return Reply(202, obj("tid" to tid, "status" to "working", "finished" to false, "result" to null), mapOf("Ef-Transaction" to tid))
        }
    }
}

/** Who may call a path: anyone (public token), only a signed-in user, or a running registration. */
enum class Access { PUBLIC, USER, REGISTRATION, USER_OR_REGISTRATION }

class Route(
    val method: String,
    val api: String,
    val pattern: String,
    val access: Access,
    val handler: (Call) -> Reply,
) {
    private val segments = pattern.split('/')

    fun match(path: String): Map<String, String>? {
        val parts = path.split('/')
        if (parts.size != segments.size) return null
        val params = HashMap<String, String>()
        segments.zip(parts).forEach { (segment, part) ->
            when {
                segment.startsWith("{") -> params[segment.trim('{', '}')] = URLDecoder.decode(part.replace("+", "%2B"), "UTF-8")
                segment != part -> return null
            }
        }
        return params
    }
}

/** Builds one area's path table: `mobile(GET, "v2/profile", Access.USER) { ... }`. */
class PathTable {
    val routes = ArrayList<Route>()

    fun mobile(method: String, pattern: String, access: Access, handler: (Call) -> Reply) {
        routes += Route(method, "mobile", pattern, access, handler)
    }

    fun oauth(method: String, pattern: String, access: Access, handler: (Call) -> Reply) {
        routes += Route(method, "oauth", pattern, access, handler)
    }

    /** Pages for a browser (not the app's API), under <base>/legal/. */
    fun legal(pattern: String, handler: (Call) -> Reply) {
        routes += Route("GET", "legal", pattern, Access.PUBLIC, handler)
    }

    /** Paths of the stand-in itself (not the app's API), under <base>/standin/. */
    fun standin(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, "standin", pattern, Access.PUBLIC, handler)
    }
}

fun pathTable(build: PathTable.() -> Unit): List<Route> = PathTable().apply(build).routes

/** An answer: JSON [body], or an HTML [page] (the legal documents). */
class Reply(val status: Int, val body: JsonElement?, val headers: Map<String, String> = emptyMap(), val page: String? = null)

fun ok(body: JsonElement): Reply = Reply(200, body)
fun created(body: JsonElement): Reply = Reply(201, body)
fun noContent(): Reply = Reply(204, null)

/** An error answer in the backend's shape: {"error": ..., "details": ...}. */
class ApiFailure(val status: Int, val error: String, val details: JsonElement) : RuntimeException(error) {
    constructor(status: Int, error: String, details: String) : this(status, error, JsonPrimitive(details))

    fun body(): JsonObject = errorBody(error, details)
}

fun errorBody(error: String, details: JsonElement): JsonObject = JsonObject().apply {
    addProperty("error", error)
    add("details", details)
}

/**
 * A photo's S3 key as the app sends it in [field]: the backend finds the upload in its bucket under exactly that key (the
 * S3 stand-in's objects), and refuses a key with no upload.
 */
fun requireUploaded(field: String, key: String): String =
    key.takeIf { TransferUtility.objectAt(it) != null } ?: throw ApiFailure(422, "data_invalid", obj(field to listOf("not_found")))

/** One request as the handlers see it: path parameters, query, form or JSON body, and the caller. */
class Call(private val exchange: HttpExchange, val state: BackendState, private val pathParams: Map<String, String>) {

    val method: String = exchange.requestMethod.uppercase()

    private val bodyText: String = exchange.requestBody.readBytes().toString(Charsets.UTF_8)

    private val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery ?: "")

    private val isForm: Boolean =
        exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true

    private val form: Map<String, String> = if (isForm) parseForm(bodyText) else emptyMap()

    val json: JsonObject by lazy {
        if (isForm || bodyText.isBlank()) JsonObject()
        else JsonParser.parseString(bodyText).takeIf { it.isJsonObject }?.asJsonObject
            ?: throw ApiFailure(400, "data_invalid", JsonObject())
    }

    /** The signed-in user the bearer token names (set for USER paths). */
    var user: User? = null
        private set

    /** The registration the EF-Registration-Token header names (set for REGISTRATION paths). */
    var registration: Registration? = null
        private set

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun path(name: String): String = pathParams.getValue(name)

    fun query(name: String): String? = query[name]

    fun form(name: String): String? = form[name]

    fun formFields(): Map<String, String> = form

    fun requireQuery(name: String): String = query(name) ?: throw missing(name)

    fun requireForm(name: String): String = form(name)?.takeIf { it.isNotEmpty() } ?: throw missing(name)

    fun string(name: String): String? = json.get(name)?.takeUnless { it is JsonNull }?.asString

    fun requireString(name: String): String = string(name)?.takeIf { it.isNotBlank() } ?: throw missing(name)

    fun requireUser(): User = user ?: throw ApiFailure(401, "invalid_token", "Sign in first")

    fun requireRegistration(): Registration =
        registration ?: throw ApiFailure(404, "not_found", "Unknown registration token")

    fun authorize(access: Access) {
        val bearer = header("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
        val registrationToken = header("EF-Registration-Token")
        user = state.userForAccessToken(bearer)
        registration = registrationToken?.let { state.registrations[it] }
        when (access) {
            Access.PUBLIC -> Unit
            Access.USER -> requireUser()
            Access.REGISTRATION -> requireRegistration()
            Access.USER_OR_REGISTRATION -> if (registration == null) requireUser()
        }
    }

    private fun missing(name: String) = ApiFailure(422, "data_invalid", JsonObject().apply {
        add(name, com.google.gson.JsonArray().apply { add("blank") })
    })

    private fun parseForm(text: String): Map<String, String> = text.split('&')
        .filter { it.isNotEmpty() }
        .associate { pair ->
            URLDecoder.decode(pair.substringBefore('='), "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }
}
