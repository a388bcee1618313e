/*
 * Stand-in of the 4D betting server (the real one cannot be had): a small in-memory HTTP server on a
 * loopback port that answers the paths the app's API interfaces call, from state kept here (users,
 * OTPs, tokens, balances, bets, orders, deposits, withdrawals, transfers, referrals, CMS data).
 * Answers use the shapes the app reads: {code: 1000, message, data} on success, and an ErrorResponse
 * body {code, message, error: {field: [messages]}} with an HTTP error status on failure.
 * Tests and the start command start it; the app reaches it through the API address that its remote
 * config sets (see README). It also stands in for Branch's deep-link service (not rebuilt): the same
 * routes over TLS on a second port, where Branch.setAPIUrl points the Branch SDK.
 */
package com.evneren.my4d.stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class StandInServer(port: Int = 0) {
    // Replies go out at once (TCP_NODELAY): a TLS reply's records would otherwise wait on the client's delayed ACK.
    init { System.setProperty("sun.net.httpserver.nodelay", "true") }

    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = HashMap<String, (Call) -> Reply>()
    val gson: Gson = GsonBuilder().serializeNulls().create()
    val state = ServerState()

    /** What the server received, newest last, for tests to read. */
    val received: MutableList<Call> = java.util.Collections.synchronizedList(ArrayList())

    /** Lines the server prints (OTPs among them, as an SMS would show them). */
    val output: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    val port: Int get() = http.address.port

    /** A self-signed certificate for 127.0.0.1, made by the JDK's keytool at start; clients that call [httpsUrl] trust it. */
    val sslContext: SSLContext = selfSigned()

    /** The same routes over TLS, for clients that take only an https address (the Branch SDK). */
    private val https: HttpsServer = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        .apply { httpsConfigurator = HttpsConfigurator(sslContext) }

    val httpsUrl: String get() = "https://127.0.0.1:${https.address.port}/"

    /** The address the app's remote config gives as protocol + domain; the app adds "api/<version>/". */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        Routes(this).register()
        http.createContext("/") { exchange -> handle(exchange) }
        https.createContext("/") { exchange -> handle(exchange) }
    }

    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes["$method $path"] = handler
    }

    fun start(): StandInServer = apply { http.start(); https.start() }

    fun stop() { http.stop(0); https.stop(0) }

    fun say(line: String) {
        output.add(line)
        println("[stand-in server] $line")
    }

    /** Calls being answered, and when the last answer went out (System.nanoTime), for the launch harness to wait on. */
    val answering = java.util.concurrent.atomic.AtomicInteger()
    @Volatile var lastAnswer = 0L

    private fun handle(exchange: HttpExchange) {
        answering.incrementAndGet()
        try { answer(exchange) } finally { lastAnswer = System.nanoTime(); answering.decrementAndGet() }
    }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            // The app calls {baseUrl}api/{version}/{path}; the path after the version picks the route.
            val segments = exchange.requestURI.path.trim('/').split('/')
            val path = if (segments.size > 2 && segments[0] == "api") segments.drop(2).joinToString("/")
            else segments.joinToString("/")
            val call = Call(this, exchange.requestMethod, path, exchange.requestHeaders.entries
                .associate { it.key.lowercase() to it.value.firstOrNull().orEmpty() },
                query(exchange.requestURI.rawQuery), body(exchange.requestBody.readBytes().toString(Charsets.UTF_8)))
            received.add(call)
            val handler = routes["${call.method} $path"] ?: return send(exchange, Reply.error(404, "No such path: $path"))
            handler(call)
        } catch (e: Failure) {
            e.reply
        }
        send(exchange, reply)
    }

    private fun send(exchange: HttpExchange, reply: Reply) {
        // A file as bytes, a page as HTML text, an answer as JSON.
        val bytes = reply.body as? ByteArray ?: (reply.body as? String)?.toByteArray() ?: gson.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", when (reply.body) {
            is ByteArray -> "application/octet-stream"
            is String -> "text/html; charset=utf-8"
            else -> "application/json; charset=utf-8"
        })
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun selfSigned(): SSLContext {
        val store = File.createTempFile("standin", ".p12").apply { delete(); deleteOnExit() }
        ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keystore", store.path,
            "-storetype", "PKCS12", "-storepass", "standin", "-alias", "standin", "-keyalg", "RSA", "-validity", "2",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1").redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "standin".toCharArray()) } }
        return SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "standin".toCharArray()) }.keyManagers,
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }.trustManagers, null)
        }
    }

    private fun query(raw: String?): Map<String, String> = form(raw ?: "")

    /** Bodies come as JSON (the Gson converter), or as a form; both are read into one object. */
    private fun body(text: String): JsonObject {
        val trimmed = text.trim()
        if (trimmed.startsWith("{")) return JsonParser.parseString(trimmed).asJsonObject
        return JsonObject().apply { form(trimmed).forEach { (k, v) -> addProperty(k, v) } }
    }

    fun form(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        val key = URLDecoder.decode(if (i < 0) it else it.substring(0, i), "UTF-8")
        key to if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }
}

/** One request as the server received it. */
class Call(
    val server: StandInServer,
    val method: String,
    val path: String,
    val headers: Map<String, String>,
    val query: Map<String, String>,
    val body: JsonObject,
) {
    /** A body or query value, or null when absent or empty. */
    fun value(key: String): String? {
        val element: JsonElement? = body.get(key)
        val text = when {
            element == null || element.isJsonNull -> query[key]
            element.isJsonPrimitive -> element.asString
            else -> element.toString()
        }
        return text?.takeIf { it.isNotEmpty() }
    }

    fun required(vararg keys: String) {
        val missing = keys.filter { value(it) == null }
        if (missing.isNotEmpty()) throw Failure(Reply.fields(missing.associateWith { "The $it field is required." }))
    }

    fun number(key: String): Double {
        val text = value(key) ?: throw Failure(Reply.fields(mapOf(key to "The $key field is required.")))
        return text.toDoubleOrNull() ?: throw Failure(Reply.fields(mapOf(key to "The $key must be a number.")))
    }

    /** The signed-in user from the Bearer token, or a 401 answer. */
    val user: ServerState.User
        get() = server.state.userByToken(headers["authorization"]?.removePrefix("Bearer ")?.trim())
            ?: throw Failure(Reply.error(401, "Unauthenticated."))
}

class Reply(val status: Int, val body: Any) {
    companion object {
        fun ok(data: Any?, message: String = "Success"): Reply =
            Reply(200, linkedMapOf("code" to 1000, "message" to message, "data" to data))

        fun error(status: Int, message: String): Reply =
            Reply(status, linkedMapOf("code" to status, "message" to message, "error" to null))

        /** A validation failure: each field with its messages, as GeneralError reads them. */
        fun fields(errors: Map<String, String>): Reply = Reply(422, linkedMapOf(
            "code" to 422,
            "message" to errors.values.first(),
            "error" to errors.mapValues { listOf(it.value) }))
    }
}

class Failure(val reply: Reply) : RuntimeException(reply.body.toString())

fun fail(status: Int, message: String): Nothing = throw Failure(Reply.error(status, message))

fun failField(field: String, message: String): Nothing = throw Failure(Reply.fields(mapOf(field to message)))
