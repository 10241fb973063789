/*
 * Turns the shop API's callback requests into suspend functions and builds screen models from
 * their results. Every request goes through call, which gets the API from the supplier each time,
 * throws when there is none, and ties the request to the coroutine's cancellation. ensureCart
 * makes up to four requests in a fixed order: fetch, remove, add and update.
 */
package app.cart

import app.cart.model.ProductCartState
import app.cart.model.SelectedOption
import app.cart.model.VariantSummary
import app.shopify.CartLineInput2
import app.shopify.CartLineUpdate
import app.shopify.ShopifyCartApi
import app.storefront.model.RemoteCart
import com.synotec.source.merch.system.exception.MerchException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call

/** The shop's side of the merch: products and the remote cart, through the storefront API (null while the shop isn't set up). */
class MerchCartRepository(private val api: () -> ShopifyCartApi?) {

    /** The product with this handle; the first variant that can be bought is chosen, else the first. */
    suspend fun fetchCart(handle: String): ProductCartState {
        val product = call { api, onSuccess, onError -> api.product(handle, onSuccess, onError) }
        val summaries = product.variants.map { variant ->
            VariantSummary(variant.id, variant.quantityAvailable, variant.selectedOptions.map { SelectedOption(it.first, it.second) }, "${variant.price} ${variant.currencyCode}")
        }
        // Example: variants with counts 0, 3 and 5 choose the second; if all are 0 the first is
        // chosen; with no variants the summary is null.
        return ProductCartState(product.title, product.images, summaries.firstOrNull { it.count > 0 } ?: summaries.firstOrNull(), summaries)
    }

    /**
     * The remote cart holding exactly the given (variant id, quantity) items: with no cart id a new
     * cart; else that cart (a new one if the shop no longer has it) with lines of other variants
     * removed, missing ones added and quantities set.
     */
    suspend fun ensureCart(cartId: String?, items: List<Pair<String, Int>>): RemoteCart {
        // Items at 0 or less are left out, so their lines are removed and never created.
        val wanted = items.filter { it.second > 0 }
        if (cartId == null) return call { api, onSuccess, onError -> api.createCart(wanted.map { CartLineInput2(it.first, it.second) }, onSuccess, onError) }
        // Each later step works on the cart the previous request returned, so the line ids stay
        // current.
        var cart = call { api, onSuccess, onError -> api.ensure(cartId, onSuccess, onError) }
        // Lines to remove are matched by variant id but removed by line id.
        val removed = cart.lines.filter { line -> wanted.none { it.first == line.variantId } }.map { it.id }
        if (removed.isNotEmpty()) cart = call { api, onSuccess, onError -> api.removeLines(cart.id, removed, onSuccess, onError) }
        val added = wanted.filter { item -> cart.lines.none { it.variantId == item.first } }.map { CartLineInput2(it.first, it.second) }
        if (added.isNotEmpty()) cart = call { api, onSuccess, onError -> api.addLines(cart.id, added, onSuccess, onError) }
        // Only lines whose quantity differs are updated; e.g. wanting 2 against a line of 2 sends
        // nothing, while against a line of 3 it sends an update to 2.
        val updates = cart.lines.mapNotNull { line ->
            wanted.firstOrNull { it.first == line.variantId }?.takeIf { it.second != line.quantity }?.let { CartLineUpdate(line.id, it.second) }
        }
        if (updates.isNotEmpty()) cart = call { api, onSuccess, onError -> api.updateLines(cart.id, updates, onSuccess, onError) }
        return cart
    }

    private suspend fun <T> call(request: (ShopifyCartApi, (T) -> Unit, (Throwable) -> Unit) -> Call): T {
        val api = api() ?: throw MerchException("The shop is not set up (ShopDomain, ShopifyApiKey)")
        return suspendCancellableCoroutine { cont ->
            val call = request(api, { cont.resume(it) }, { cont.resumeWithException(it) })
            // Cancelling the coroutine cancels the underlying call.
            cont.invokeOnCancellation { call.cancel() }
        }
    }
}
