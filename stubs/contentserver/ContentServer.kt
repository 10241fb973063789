// Stand-in for the app's content service (the server behind api.AppApi): serves
// GET /app/domains/{domainId}/changes?environment=..&since=.. from a content data file, as pages of
// change records after the `since` change name. The file is read on every request, so records
// added to it are served to the next (delta) sync. Started on a free port of this machine.
//
// Data file: {"pageSize": n, "domains": {"<id>": [{"kind": k, "id": n, "payload": {...} | "DELETED"}, ...]}}
// A record's change name is its position in its domain's list ("000001", ...); a record without an
// id takes its payload's id.
// POST /app/domains/{domainId}/pulse/registrations?environment=.. takes a Pulse registration (a JSON
// object of topic to on/off) for a domain of the file and keeps it (`pulseRegistrations`).
// GET /files/{name}.png serves a PNG of the data file's folder (the map's placeholder); a payload's
// string that names one ("/files/festival-map.png") is sent as its URL on this server.
package contentserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class ContentServer private constructor(private val dataFile: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = Gson()

    /** The Pulse registrations received, oldest first: domain id and the registration's topics. */
    val pulseRegistrations = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Map<String, Boolean>>>()

    /** The base URL to give the app's environment setting. */
    val url: String get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        server.createContext("/app/") { exchange ->
            try { answer(exchange) } finally { exchange.close() }
        }
        server.createContext("/files/") { exchange ->
            try { sendFile(exchange) } finally { exchange.close() }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        Regex("/app/domains/(\\d+)/pulse/registrations").matchEntire(exchange.requestURI.path)?.let { return register(exchange, it.groupValues[1]) }
        val match = Regex("/app/domains/(\\d+)/changes").matchEntire(exchange.requestURI.path)
        val query = query(exchange.requestURI.rawQuery)
        if (exchange.requestMethod != "GET" || match == null) return send(exchange, 404, """{"error":"not found"}""")
        if (query["environment"].isNullOrEmpty()) return send(exchange, 400, """{"error":"environment missing"}""")
        val data = JsonParser.parseString(dataFile.readText()).asJsonObject
        val records = data.getAsJsonObject("domains").getAsJsonArray(match.groupValues[1])
            ?: return send(exchange, 404, """{"error":"unknown domain"}""")
        val pageSize = data.get("pageSize")?.asInt ?: 50
        val all = records.mapIndexed { index, element -> record(index, element.asJsonObject) }
        val since = query["since"]
        val after = if (since == null) all else all.filter { (it["name"] as String) > since }
        val page = mapOf("items" to after.take(pageSize), "hasMore" to (after.size > pageSize))
        send(exchange, 200, gson.toJson(page))
    }

    private fun register(exchange: HttpExchange, domain: String) {
        if (exchange.requestMethod != "POST") return send(exchange, 404, """{"error":"not found"}""")
        if (query(exchange.requestURI.rawQuery)["environment"].isNullOrEmpty()) return send(exchange, 400, """{"error":"environment missing"}""")
        val data = JsonParser.parseString(dataFile.readText()).asJsonObject
        if (!data.getAsJsonObject("domains").has(domain)) return send(exchange, 404, """{"error":"unknown domain"}""")
        val body = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString())
        if (!body.isJsonObject) return send(exchange, 400, """{"error":"registration is not an object"}""")
        val registration = body.asJsonObject.entrySet().associate { it.key to it.value.asBoolean }
        pulseRegistrations += domain to registration
        send(exchange, 201, gson.toJson(registration))
    }

    private fun record(index: Int, record: JsonObject): Map<String, Any> {
        val payload = record.get("payload")
        val id = record.get("id")?.asLong ?: payload.asJsonObject.get("id").asLong
        val text = if (payload.isJsonPrimitive) payload.asString else withFileUrls(payload.asJsonObject).toString()
        return mapOf("id" to id, "kind" to record.get("kind").asString, "name" to "%06d".format(index + 1), "payload" to text)
    }

    private fun withFileUrls(payload: JsonObject): JsonObject = payload.deepCopy().apply {
        entrySet().filter { it.value.isJsonPrimitive && it.value.asString.startsWith("/files/") }
            .forEach { addProperty(it.key, url + it.value.asString) }
    }

    private fun sendFile(exchange: HttpExchange) {
        val file = File(dataFile.absoluteFile.parentFile, File(exchange.requestURI.path).name)
        if (exchange.requestMethod != "GET" || !file.isFile || file.extension != "png") return send(exchange, 404, """{"error":"not found"}""")
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, file.length())
        file.inputStream().use { it.copyTo(exchange.responseBody) }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun send(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** Starts a server on a free port that answers from [dataFile]. */
        fun start(dataFile: File): ContentServer = ContentServer(dataFile)
    }
}
