// Stand-in for the shop's Shopify Storefront API (the server behind app.shopify.ShopifyCartApi):
// POST /api/{version}/graphql with a JSON body {"query", "operationName", "variables"}. It answers
// by the operation's name from its variables (no GraphQL parsing): Product (product by handle),
// CartCreate, Cart, CartLinesAdd, CartLinesUpdate, CartLinesRemove. Products come from a data file
// ({"accessToken": t, "products": [{"handle", "title", "images": [url], "variants": [{"id", "price",
// "currencyCode", "quantityAvailable", "options": {name: value}}]}]}); carts built through it are
// kept in memory. A request without the file's access token is refused. Started on a free port.
package storefrontserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class StorefrontServer(private val dataFile: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = GsonBuilder().serializeNulls().create()
    private val ids = AtomicInteger()

    /** A cart line: its id, the variant it holds and how many. */
    class Line(val id: String, val variantId: String, var quantity: Int)

    /** The carts built through this server, by cart id. */
    val carts = ConcurrentHashMap<String, MutableList<Line>>()

    /** The base URL to give the app's storefront setting. */
    val url: String get() = "http://${server.address.hostString}:${server.address.port}"

    fun start() = apply {
        server.createContext("/api/") { exchange ->
            try { answer(exchange) } finally { exchange.close() }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val data = JsonParser.parseString(dataFile.readText()).asJsonObject
        if (exchange.requestMethod != "POST" || !exchange.requestURI.path.endsWith("/graphql")) return send(exchange, 404, mapOf("errors" to "not found"))
        if (exchange.requestHeaders.getFirst("X-Shopify-Storefront-Access-Token") != data.get("accessToken").asString) {
            return send(exchange, 401, mapOf("errors" to "[API] Invalid API key or access token (unrecognized login or wrong password)"))
        }
        val body = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
        val variables = body.getAsJsonObject("variables") ?: JsonObject()
        val products = data.getAsJsonArray("products").map { it.asJsonObject }
        val variants = products.flatMap { product -> product.getAsJsonArray("variants").map { it.asJsonObject to product } }
            .associateBy { it.first.get("id").asString }
        fun cartOf(id: String) = carts[id]?.let { cartJson(id, it, variants) }
        fun change(field: String, edit: (MutableList<Line>) -> String?): Map<String, Any?> {
            val cartId = variables.get("cartId").asString
            val lines = carts[cartId] ?: return mapOf(field to payload(null, "The specified cart does not exist."))
            val error = synchronized(lines) { edit(lines) }
            return mapOf(field to payload(if (error == null) cartOf(cartId) else null, error))
        }
        val result: Map<String, Any?> = when (body.get("operationName")?.asString) {
            "Product" -> mapOf("product" to products.firstOrNull { it.get("handle").asString == variables.get("handle").asString }?.let { productJson(it) })
            "Cart" -> mapOf("cart" to cartOf(variables.get("id").asString))
            "CartCreate" -> {
                val lines = mutableListOf<Line>()
                val error = addLines(lines, variables.getAsJsonArray("lines").map { it.asJsonObject }, variants)
                val id = "gid://shopify/Cart/c${ids.incrementAndGet()}"
                if (error == null) carts[id] = lines
                mapOf("cartCreate" to payload(if (error == null) cartOf(id) else null, error))
            }
            "CartLinesAdd" -> change("cartLinesAdd") { lines -> addLines(lines, variables.getAsJsonArray("lines").map { it.asJsonObject }, variants) }
            "CartLinesUpdate" -> change("cartLinesUpdate") { lines ->
                val updates = variables.getAsJsonArray("lines").map { it.asJsonObject }
                updates.firstOrNull { update -> lines.none { it.id == update.get("id").asString } }?.let { return@change "The merchandise line was not found in the cart." }
                for (update in updates) {
                    val line = lines.first { it.id == update.get("id").asString }
                    line.quantity = update.get("quantity").asInt
                }
                // A quantity of 0 removes the line, as the Storefront API does.
                lines.removeAll { it.quantity <= 0 }
                null
            }
            "CartLinesRemove" -> change("cartLinesRemove") { lines ->
                val removed = variables.getAsJsonArray("lineIds").map { it.asString }
                if (removed.any { id -> lines.none { it.id == id } }) return@change "The merchandise line was not found in the cart."
                lines.removeAll { it.id in removed }
                null
            }
            else -> return send(exchange, 400, mapOf("errors" to listOf(mapOf("message" to "Unknown operation"))))
        }
        send(exchange, 200, mapOf("data" to result))
    }

    /** Adds the lines (merchandiseId, quantity); a variant already in the cart gets the quantity added. */
    private fun addLines(lines: MutableList<Line>, inputs: List<JsonObject>, variants: Map<String, Pair<JsonObject, JsonObject>>): String? {
        if (inputs.any { it.get("merchandiseId").asString !in variants }) return "The merchandise with id does not exist."
        for (input in inputs) {
            val variantId = input.get("merchandiseId").asString
            val quantity = input.get("quantity")?.asInt ?: 1
            val line = lines.firstOrNull { it.variantId == variantId }
            if (line != null) line.quantity += quantity
            else lines.add(Line("gid://shopify/CartLine/l${ids.incrementAndGet()}", variantId, quantity))
        }
        return null
    }

    private fun payload(cart: Map<String, Any?>?, error: String?) =
        mapOf("cart" to cart, "userErrors" to listOfNotNull(error?.let { mapOf("field" to null, "message" to it) }))

    private fun cartJson(id: String, lines: List<Line>, variants: Map<String, Pair<JsonObject, JsonObject>>): Map<String, Any?> = synchronized(lines) {
        // Every field is sent whatever the query selects, and all lines come at once; Shopify
        // returns only the selected fields and pages connections with first or last.
        mapOf(
            "id" to id,
            "checkoutUrl" to "$url/cart/c/${id.substringAfterLast('/')}",
            "totalQuantity" to lines.sumOf { it.quantity },
            "lines" to mapOf("edges" to lines.map { line ->
                val (variant, product) = variants.getValue(line.variantId)
                mapOf("node" to mapOf(
                    "id" to line.id,
                    "quantity" to line.quantity,
                    "merchandise" to variantJson(variant) + ("product" to mapOf("handle" to product.get("handle").asString)),
                ))
            }),
        )
    }

    /**
     * Likewise every image and variant is returned, with no first or last argument needed, though
     * Shopify requires one of them on these connections.
     */
    private fun productJson(product: JsonObject) = mapOf(
        "handle" to product.get("handle").asString,
        "title" to product.get("title").asString,
        "images" to mapOf("edges" to product.getAsJsonArray("images").map { mapOf("node" to mapOf("url" to it.asString)) }),
        "variants" to mapOf("edges" to product.getAsJsonArray("variants").map { mapOf("node" to variantJson(it.asJsonObject)) }),
    )

    private fun variantJson(variant: JsonObject) = mapOf(
        "id" to variant.get("id").asString,
        "quantityAvailable" to variant.get("quantityAvailable").asInt,
        "price" to mapOf("amount" to variant.get("price").asString, "currencyCode" to variant.get("currencyCode").asString),
        "selectedOptions" to variant.getAsJsonObject("options").entrySet().map { mapOf("name" to it.key, "value" to it.value.asString) },
    )

    private fun send(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
