/*
 * Stand-in for the app's business backend, which cannot be had: a small working server for the
 * contract in notes/backend.md. It listens on 127.0.0.1, routes on /api/system/<area>/<name> (the
 * host is ignored), reads query, form and JSON parameters alike and answers {code, msg, data}. Its
 * state lives in memory, seeded from seed.json beside this file at each start. The app reaches it
 * with -Dhttp.baseUrl=http://127.0.0.1:PORT.
 */
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

internal const val API_PATH = "/api/system/"
internal const val FILES_PATH = "/files/"
internal val gson = GsonBuilder().disableHtmlEscaping().create()

/**
 * A business error: the app toasts msg. 402 and 405 are the app's sign-in rules.
 */
class Refusal(val code: Int, msg: String) : Exception(msg) {
    constructor(msg: String) : this(400, msg)
}

class Reply(val data: Any?, val msg: String = "success")

/**
 * One request: its parameters (query, form and JSON merged), its body and bearer token, and for
 * routes that need sign-in, the signed-in user.
 */
class Call(val exchange: HttpExchange, val body: ByteArray, val params: JsonObject) {
    val token: String? = exchange.requestHeaders.getFirst("Authorization")
        ?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
    lateinit var user: User
    /** The state the call is answered from. */
    lateinit var store: Store

    /** The parameter as text; a missing or empty one is null. */
    fun param(name: String): String? = params.get(name)?.takeUnless { it.isJsonNull }
        ?.let { if (it.isJsonPrimitive) it.asString else it.toString() }?.takeIf { it.isNotEmpty() }

    fun need(name: String, msg: String): String = param(name) ?: throw Refusal(msg)

    /** http://host:port as the client addressed this server. */
    fun baseUrl(): String = exchange.baseUrl()
}

/** http://host:port as the client addressed this server. */
internal fun HttpExchange.baseUrl(): String = "http://" + (requestHeaders.getFirst("Host") ?: "127.0.0.1:${localAddress.port}")

class Route(val public: Boolean, val handle: (Call) -> Reply)

object Backend {
    /** System property: the lifetime of a sign-in token in seconds (default 2 hours). */
    const val TOKEN_TTL_PROPERTY = "backend.tokenTtlSeconds"

    /** Lifetime of tokens issued from now on; start() sets it from [TOKEN_TTL_PROPERTY]. */
    @Volatile
    var tokenTtlSeconds: Long = 7200

    private val lock = Any()
    private var server: HttpServer? = null
    private lateinit var store: Store

    /**
     * Starts on 127.0.0.1 with fresh state from seed.json and returns the port. Port 0 keeps the port
     * of the server running now (the app binds its APIs to one URL per process), else picks a free one.
     */
    fun start(port: Int = 0): Int {
        val bind = if (port == 0) server?.address?.port ?: 0 else port
        stop()
        tokenTtlSeconds = System.getProperty(TOKEN_TTL_PROPERTY)?.toLongOrNull() ?: 7200
        val store = Store.seeded()
        val routes = store.accountRoutes() + store.configRoutes() + store.fileRoutes() + store.orderRoutes() + store.workflowRoutes() +
            store.powerRoutes() + store.acceptRoutes() + store.materialRoutes() +
            store.inspectionRoutes() + store.maintainRoutes() + store.nodeRoutes() + store.industryRoutes() +
            store.programmeRoutes() + store.partnerRoutes() + store.schoolRoutes() + store.messageRoutes() + store.designRoutes() +
            store.contractRoutes() +
            store.washRoutes() +
            store.linkRoutes() + store.statisticRoutes() + store.telemetryRoutes()
        synchronized(lock) { this.store = store }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), bind), 0)
        server.createContext(API_PATH) { answer(it, routes) }
        server.createContext(FILES_PATH) { serveFile(it) }
        server.createContext(ESIGN_PATH) { servePage(it) }
        server.executor = Executors.newCachedThreadPool()
        server.start()
        this.server = server
        return server.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Publishes a new release of the app (see Store.release); returns its package's bytes. */
    fun release(name: String, code: Int, force: Boolean): ByteArray =
        synchronized(lock) { store.release("http://127.0.0.1:${server!!.address.port}", name, code, force) }

    /** The SMS code last sent to the phone and not yet used. */
    fun smsCode(phone: String): String? = synchronized(lock) { store.smsCodes[phone] }

    private fun answer(exchange: HttpExchange, routes: Map<String, Route>) {
        val answer = JsonObject()
        // The body is read outside the lock, and each exchange runs on its own thread, so a client
        // that goes away mid-request holds up no other.
        val body = try { exchange.requestBody.readBytes() } catch (e: IOException) { return exchange.close() }
        synchronized(lock) {
            try {
                val route = routes[exchange.requestURI.path.removePrefix(API_PATH).trim('/')]
                    ?: throw Refusal(404, "没有这个接口")
                val call = Call(exchange, body, params(exchange, body))
                call.store = store
                if (!route.public) call.user = store.userFor(call.token)
                val reply = route.handle(call)
                answer.addProperty("code", 200)
                answer.addProperty("msg", reply.msg)
                answer.add("data", gson.toJsonTree(reply.data))
            } catch (e: Refusal) {
                answer.addProperty("code", e.code)
                answer.addProperty("msg", e.message)
            } catch (e: Exception) {
                answer.addProperty("code", 500)
                answer.addProperty("msg", e.toString())
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).toByteArray())
    }

    private fun serveFile(exchange: HttpExchange) {
        val id = exchange.requestURI.path.removePrefix(FILES_PATH).substringBefore('/')
        val file = synchronized(lock) { store.files[id] }
        if (file == null) send(exchange, 404, "text/plain", "not found".toByteArray())
        else send(exchange, 200, file.type, file.bytes)
    }

    /** A page of the outside e-signing service (see Contracts.kt); loading it does what it reports. */
    private fun servePage(exchange: HttpExchange) {
        val html = synchronized(lock) { store.esignPage(exchange.requestURI.path.removePrefix(ESIGN_PATH).trim('/'), exchange.baseUrl()) }
        if (html == null) send(exchange, 404, "text/plain", "not found".toByteArray())
        else send(exchange, 200, "text/html; charset=utf-8", html.toByteArray())
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    /** Query, form and JSON body parameters in one object; a repeated form key becomes an array. */
    private fun params(exchange: HttpExchange, body: ByteArray): JsonObject {
        val params = JsonObject()
        exchange.requestURI.rawQuery?.let { addForm(params, it) }
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        when {
            type.startsWith("application/x-www-form-urlencoded") -> addForm(params, String(body))
            type.startsWith("application/json") -> JsonParser.parseString(String(body))
                .takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (key, value) -> params.add(key, value) }
        }
        return params
    }

    private fun addForm(params: JsonObject, form: String) {
        form.split('&').filter { it.isNotEmpty() }.forEach {
            val key = URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8)
            val value = JsonPrimitive(URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8))
            when (val old = params.get(key)) {
                null -> params.add(key, value)
                is JsonArray -> old.add(value)
                else -> params.add(key, JsonArray().apply { add(old); add(value) })
            }
        }
    }
}

/**
 * Runs the server on the port given as the first argument (default 8080) until the process ends.
 */
fun main(args: Array<String>) {
    val port = Backend.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend on http://127.0.0.1:$port (run the app with -Dhttp.baseUrl=http://127.0.0.1:$port)")
    Thread.currentThread().join()
}
