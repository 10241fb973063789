/*
 * Talks to the shop's GraphQL storefront over OkHttp to load a product by handle and to create,
 * read and edit carts. Every public call goes through send, which posts the query, the operation
 * name and the variables as JSON with the access token header, enqueues the call and returns it at
 * once. An answer passes three checks: the HTTP status, then top-level GraphQL errors, then the
 * operation's handler, which for cart mutations also checks userErrors. Every failure reaches
 * onError as a MerchException, and successful answers are mapped into the remote model types by
 * toCart and toProduct.
 */
package app.shopify

import app.storefront.model.RemoteCart
import app.storefront.model.RemoteCartLine
import app.storefront.model.RemoteProduct
import app.storefront.model.RemoteVariant
import app.sync2.AdsProvider
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.synotec.source.merch.system.exception.MerchException
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The shop's Storefront API (GraphQL): products by handle and the cart built through it. Each call
 * answers on OkHttp's thread through onSuccess or onError (a [MerchException]) and returns the
 * request, which the caller may cancel.
 */
class ShopifyCartApi(
    private val client: OkHttpClient,
    private val endpoint: String,
    private val accessToken: String,
) {

    /**
     * The handle travels as a GraphQL variable and is never spliced into the query text.
     */
    fun product(handle: String, onSuccess: (RemoteProduct) -> Unit, onError: (Throwable) -> Unit): Call =
        send("Product", PRODUCT, mapOf("handle" to handle), onError) { data ->
            val product = data.get("product")
            // A missing or null product means no product has that handle; the throw is caught in
            // send and passed to onError.
            if (product.isNull()) throw MerchException("No product $handle")
            onSuccess(toProduct(product.asJsonObject))
        }

    /**
     * An empty list creates an empty cart, which ensure relies on.
     */
    fun createCart(lines: List<CartLineInput2>, onSuccess: (RemoteCart) -> Unit, onError: (Throwable) -> Unit): Call =
        mutate("CartCreate", "cartCreate", mapOf("lines" to lines.map(::lineInput)), onSuccess, onError)

    /** The cart with this id; one the storefront no longer has is replaced by a new, empty cart. */
    fun ensure(cartId: String, onSuccess: (RemoteCart) -> Unit, onError: (Throwable) -> Unit): Call {
        // Holds the follow-up create call, if one is made, so that cancelling the returned call
        // reaches it too; it is assigned on OkHttp's thread.
        var current: Call? = null
        val first = send("Cart", CART, mapOf("id" to cartId), onError) { data ->
            val cart = data.get("cart")
            // A null cart means the storefront no longer knows the id, so onSuccess then gets a
            // new cart whose id differs from cartId.
            if (cart.isNull()) current = createCart(emptyList(), onSuccess, onError)
            else onSuccess(toCart(cart.asJsonObject))
        }
        // Delegates every Call member to the first request except cancel, which must also stop the
        // replacement create call.
        return object : Call by first {
            override fun cancel() {
                first.cancel()
                current?.cancel()
            }
        }
    }

    fun addLines(cartId: String, lines: List<CartLineInput2>, onSuccess: (RemoteCart) -> Unit, onError: (Throwable) -> Unit): Call =
        mutate("CartLinesAdd", "cartLinesAdd", mapOf("cartId" to cartId, "lines" to lines.map(::lineInput)), onSuccess, onError)

    /**
     * Each update becomes the storefront's line update shape, an id plus a quantity.
     */
    fun updateLines(cartId: String, lines: List<CartLineUpdate>, onSuccess: (RemoteCart) -> Unit, onError: (Throwable) -> Unit): Call =
        mutate(
            "CartLinesUpdate", "cartLinesUpdate",
            mapOf("cartId" to cartId, "lines" to lines.map { mapOf("id" to it.lineId, "quantity" to it.quantity) }), onSuccess, onError,
        )

    /**
     * Removal sends only the line ids and no quantities.
     */
    fun removeLines(cartId: String, lineIds: List<String>, onSuccess: (RemoteCart) -> Unit, onError: (Throwable) -> Unit): Call =
        mutate("CartLinesRemove", "cartLinesRemove", mapOf("cartId" to cartId, "lineIds" to lineIds), onSuccess, onError)

    /**
     * Builds the storefront's line input shape from one cart line.
     */
    private fun lineInput(line: CartLineInput2) = mapOf("merchandiseId" to line.merchandiseId, "quantity" to line.quantity)

    /** A cart mutation: its payload's first user error fails it, else its cart is the answer. */
    private fun mutate(
        operation: String, field: String, variables: Map<String, Any>, onSuccess: (RemoteCart) -> Unit, onError: (Throwable) -> Unit,
    ): Call = send(operation, MUTATIONS.getValue(operation), variables, onError) { data ->
        val payload = data.getAsJsonObject(field)
        // Only the first user error is reported; its message becomes the exception's message,
        // which send's handler catch passes to onError.
        payload.getAsJsonArray("userErrors")?.firstOrNull()?.let { throw MerchException(it.asJsonObject.get("message").asString) }
        // Reached only when userErrors is absent or empty.
        onSuccess(toCart(payload.getAsJsonObject("cart")))
    }

    /**
     * Gson serializes the variables, so lists of maps become JSON arrays of objects.
     */
    private fun send(operation: String, query: String, variables: Map<String, Any>, onError: (Throwable) -> Unit, onData: (JsonObject) -> Unit): Call {
        val body = gson.toJson(mapOf("query" to query, "operationName" to operation, "variables" to variables))
        val request = Request.Builder()
            .url(endpoint)
            .header("X-Shopify-Storefront-Access-Token", accessToken)
            .post(body.toRequestBody(JSON))
            .build()
        val call = client.newCall(request)
        // Both callbacks run on OkHttp's dispatcher threads, not on the caller's thread.
        call.enqueue(object : Callback {
            // Connection failures such as timeouts are wrapped, so this path always hands onError
            // a MerchException.
            override fun onFailure(call: Call, e: IOException) = onError(MerchException("The storefront could not be reached", e))

            override fun onResponse(call: Call, response: Response) {
                val answer = try {
                    // use closes the response even when a check throws, which releases the
                    // connection.
                    response.use {
                        // A non-2xx status such as 401 fails before the body is read.
                        if (!it.isSuccessful) throw MerchException("The storefront answered ${it.code}")
                        val json = JsonParser.parseString(it.body!!.string()).asJsonObject
                        // GraphQL can answer 200 with an errors array; the first error's message
                        // fails the call even when data is also present.
                        json.getAsJsonArray("errors")?.firstOrNull()?.let { error -> throw MerchException(error.asJsonObject.get("message").asString) }
                        json.getAsJsonObject("data")
                    }
                } catch (e: Exception) {
                    // A MerchException keeps its message; any other failure, such as a parse
                    // error, is wrapped with its cause.
                    return onError(e as? MerchException ?: MerchException("The storefront's answer could not be read", e))
                }
                // onData runs after the response is closed, and only MerchExceptions from the
                // handlers are caught and passed to onError.
                try {
                    onData(answer)
                } catch (e: MerchException) {
                    onError(e)
                }
            }
        })
        return call
    }

    /**
     * Treats an absent member and an explicit JSON null alike as no value.
     */
    private fun JsonElement?.isNull() = this == null || isJsonNull

    /**
     * Reads the fields that CART_FIELDS selects, which request only the first 100 lines.
     */
    private fun toCart(cart: JsonObject) = RemoteCart(
        id = cart.get("id").asString,
        checkoutUrl = cart.get("checkoutUrl").asString,
        totalQuantity = cart.get("totalQuantity").asInt,
        lines = cart.getAsJsonObject("lines").getAsJsonArray("edges").map { edge ->
            val node = edge.asJsonObject.getAsJsonObject("node")
            // Variant id and stock come through the ProductVariant fragment in the selection.
            val merchandise = node.getAsJsonObject("merchandise")
            // An absent or null stock count stays null for a cart line.
            RemoteCartLine(
                node.get("id").asString,
                merchandise.get("id").asString,
                node.get("quantity").asInt,
                merchandise.get("quantityAvailable")?.takeUnless { it.isJsonNull }?.asInt,
            )
        },
    )

    /**
     * Reads the fields that PRODUCT selects: up to 10 image URLs and up to 100 variants.
     */
    private fun toProduct(product: JsonObject) = RemoteProduct(
        handle = product.get("handle").asString,
        title = product.get("title").asString,
        images = product.getAsJsonObject("images").getAsJsonArray("edges").map { it.asJsonObject.getAsJsonObject("node").get("url").asString },
        variants = product.getAsJsonObject("variants").getAsJsonArray("edges").map { edge ->
            val variant = edge.asJsonObject.getAsJsonObject("node")
            val price = variant.getAsJsonObject("price")
            // Here absent stock becomes 0, so unknown stock and zero stock look the same, and the
            // price amount stays the decimal string sent.
            RemoteVariant(
                variant.get("id").asString,
                variant.get("quantityAvailable")?.takeUnless { it.isJsonNull }?.asInt ?: 0,
                price.get("amount").asString,
                price.get("currencyCode").asString,
                variant.getAsJsonArray("selectedOptions").map { it.asJsonObject.get("name").asString to it.asJsonObject.get("value").asString },
            )
        },
    )

    companion object {
        /** Points the app's runs at another storefront host than the shop domain's (a stand-in on this machine). */
        const val BASE_URL_PROPERTY = "app.storefront.baseUrl"
        // Part of the endpoint path; it fixes which schema version the queries run against.
        const val API_VERSION = "2024-10"

        // One shared Gson instance serves every request body.
        private val gson = Gson()
        private val JSON = "application/json".toMediaType()

        /** The API of the shop that the domain settings `ShopDomain` and `ShopifyApiKey` name; null while either is missing. */
        fun fromSettings(settings: AdsProvider, client: OkHttpClient = OkHttpClient()): ShopifyCartApi? {
            // A blank setting counts as missing, so either setting being empty yields null and no
            // API.
            val domain = settings.getDomainSetting("ShopDomain")?.takeIf { it.isNotBlank() } ?: return null
            val key = settings.getDomainSetting("ShopifyApiKey")?.takeIf { it.isNotBlank() } ?: return null
            // When the property is set it replaces the scheme and host; without it the base is
            // https plus the domain, and the version path follows either way.
            val base = System.getProperty(BASE_URL_PROPERTY) ?: "https://$domain"
            return ShopifyCartApi(client, "$base/api/$API_VERSION/graphql", key)
        }

        // The cart selection shared by the cart query and every mutation, so every answer fits
        // toCart.
        private const val CART_FIELDS =
            "id checkoutUrl totalQuantity lines(first: 100) { edges { node { id quantity " +
                "merchandise { ... on ProductVariant { id quantityAvailable } } } } }"
        private const val PRODUCT =
            "query Product(\$handle: String!) { product(handle: \$handle) { handle title " +
                "images(first: 10) { edges { node { url } } } variants(first: 100) { edges { node { " +
                "id quantityAvailable price { amount currencyCode } selectedOptions { name value } } } } } }"
        // A null cart in this query's answer is how ensure detects a cart the storefront no longer
        // has.
        private const val CART = "query Cart(\$id: ID!) { cart(id: \$id) { $CART_FIELDS } }"
        // Keyed by operation name, which mutate looks up with getValue, so an unlisted name
        // throws; each mutation also selects userErrors for mutate to check.
        private val MUTATIONS = mapOf(
            "CartCreate" to "mutation CartCreate(\$lines: [CartLineInput!]) { cartCreate(input: { lines: \$lines }) { cart { $CART_FIELDS } userErrors { field message } } }",
            "CartLinesAdd" to "mutation CartLinesAdd(\$cartId: ID!, \$lines: [CartLineInput!]!) { cartLinesAdd(cartId: \$cartId, lines: \$lines) { cart { $CART_FIELDS } userErrors { field message } } }",
            "CartLinesUpdate" to "mutation CartLinesUpdate(\$cartId: ID!, \$lines: [CartLineUpdateInput!]!) { cartLinesUpdate(cartId: \$cartId, lines: \$lines) { cart { $CART_FIELDS } userErrors { field message } } }",
            "CartLinesRemove" to "mutation CartLinesRemove(\$cartId: ID!, \$lineIds: [ID!]!) { cartLinesRemove(cartId: \$cartId, lineIds: \$lineIds) { cart { $CART_FIELDS } userErrors { field message } } }",
        )
    }
}
