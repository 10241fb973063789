/*
 * Turns callback-based cart API calls into suspending functions and brings a remote cart in line
 * with locally persisted (variantId, quantity) items. Each request is wrapped in a cancellable
 * coroutine: success resumes it with the result, an error resumes it with the exception, and
 * cancelling the coroutine cancels the pending call. reconcileCart creates a cart seeded with the
 * persisted lines when there is no id. Otherwise it fetches the existing cart through ensure and
 * passes it to syncCart. syncCart diffs the lines, sends removals, then additions, then quantity
 * changes, and finally prunes unavailable lines.
 */
package app.cart

import app.cart.model.CartSummary
import app.logging.Logger
import app.shopify.CartLineInput2
import app.shopify.CartLineUpdate
import app.shopify.ShopifyCartApi
import app.storefront.StorefrontHelpers
import app.storefront.model.RemoteCart
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class CartRepository2(
    private val api: ShopifyCartApi
) {

    /**
     * Only the first non-empty list is sent, checked in the order remove, add, update, so callers
     * needing several kinds of change must call once per kind. If all lists are empty, the
     * exception is thrown before any request is made.
     */
    private suspend fun updateCartLines(
        cartId: String,
        lineIdsToRemove: List<String> = emptyList(),
        lineItemsToAdd: List<CartLineInput2> = emptyList(),
        lineItemsToUpdate: List<CartLineUpdate> = emptyList()
    ): RemoteCart = suspendCancellableCoroutine { cont ->

        val onSuccess: (RemoteCart) -> Unit = { data ->
            cont.resume(data)
        }
        val onError: (Throwable) -> Unit = { e ->
            cont.resumeWithException(e)
        }

        val call = if (lineIdsToRemove.isNotEmpty()) {
            api.removeLines(cartId, lineIdsToRemove, onSuccess, onError)
        } else if (lineItemsToAdd.isNotEmpty()) {
            api.addLines(cartId, lineItemsToAdd, onSuccess, onError)
        } else if (lineItemsToUpdate.isNotEmpty()) {
            api.updateLines(cartId, lineItemsToUpdate, onSuccess, onError)
        } else throw IllegalArgumentException("Nothing to update")
        // The handle from whichever branch ran is cancelled if the caller's coroutine is cancelled
        // while the request is pending.
        cont.invokeOnCancellation { call.cancel() }
    }

    /** Adds one of the variant to the cart */
    suspend fun addVariantToCart(cartId: String, variantId: String): CartSummary =
        StorefrontHelpers.toCart(updateCartLines(cartId, lineItemsToAdd = listOf(CartLineInput2(variantId, 1))))

    /** Create cart if needed and reconcile persisted items */
    suspend fun reconcileCart(cartId: String?, persistedItems: List<Pair<String, Int>>): CartSummary {
        if (cartId == null) {
            // The created cart is returned as is: neither syncCart nor the availability pruning
            // runs on this path.
            return suspendCancellableCoroutine { cont ->
                val initialLines = persistedItems.map { CartLineInput2(it.first, it.second) }
                val call = api.createCart(initialLines, onSuccess = { cont.resume(it) }, onError = { cont.resumeWithException(it) })
                cont.invokeOnCancellation { call.cancel() }
            }
        }
        val remoteCart = suspendCancellableCoroutine<RemoteCart> { cont ->
            val call = api.ensure(cartId, onSuccess = { cont.resume(it) }, onError = { cont.resumeWithException(it) })
            cont.invokeOnCancellation { call.cancel() }
        }
        return syncCart(remoteCart, persistedItems)
    }

    /** Brings the remote cart in line with the given (variantId, quantity) items */
    suspend fun syncCart(remoteCart: RemoteCart, desiredItems: List<Pair<String, Int>>): CartSummary {
        val current = StorefrontHelpers.toCart(remoteCart)
        val remaining = desiredItems.toMutableList()
        val lineIdsToRemove = ArrayList<String>()
        val lineItemsToUpdate = ArrayList<CartLineUpdate>()
        for (line in current.lines) {
            val lineId = line.id
            // Lines without a variant are neither matched nor removed here, but the availability
            // check below removes them, because their available count is null.
            val variantId = line.product.variant?.id ?: continue
            // Removing the matched entry lets repeated variants each claim their own line. For
            // example, desired [(A,2),(A,1)] against one line of A with quantity 2 keeps that line
            // and adds a new line of A with quantity 1.
            val match = remaining.firstOrNull { it.first == variantId }
            if (match == null) {
                lineIdsToRemove.add(lineId)
            } else {
                remaining.remove(match)
                if (match.second != line.quantity) {
                    lineItemsToUpdate.add(CartLineUpdate(lineId, match.second))
                }
            }
        }
        // Desired entries left unmatched become new lines with their requested quantities.
        val lineItemsToAdd = remaining.map { CartLineInput2(it.first, it.second) }

        var latest = remoteCart
        // Each update may return a new cart, so the id is read from the latest one
        val currentCartId: () -> String = { latest.id.toString() }
        // Each step is sent only when it has lines, so an already matching cart makes no update
        // request at all.
        if (lineIdsToRemove.isNotEmpty()) {
            latest = updateCartLines(currentCartId(), lineIdsToRemove = lineIdsToRemove)
        }
        if (lineItemsToAdd.isNotEmpty()) {
            latest = updateCartLines(currentCartId(), lineItemsToAdd = lineItemsToAdd)
        }
        if (lineItemsToUpdate.isNotEmpty()) {
            latest = updateCartLines(currentCartId(), lineItemsToUpdate = lineItemsToUpdate)
        }

        var cart = StorefrontHelpers.toCart(latest)
        // Lines without a variant or with a zero count are dropped
        val unavailableLineIds = cart.lines.mapNotNull { line ->
            val available = line.product.variant?.quantityAvailable
            // A null or zero available count marks the line for removal. Any other value,
            // including a negative one, keeps the line.
            if (available != null && available != 0) null else line.id
        }
        if (unavailableLineIds.isNotEmpty()) {
            latest = updateCartLines(currentCartId(), lineIdsToRemove = unavailableLineIds)
            // The summary is rebuilt from the cart returned after the removal.
            cart = StorefrontHelpers.toCart(latest)
        }
        Logger.instance.log("Remote cart updated: " + cart)
        return cart
    }

    suspend fun setLineQuantity(cartId: String, lineId: String, quantity: Int): CartSummary =
        StorefrontHelpers.toCart(updateCartLines(cartId, lineItemsToUpdate = listOf(CartLineUpdate(lineId, quantity))))

    /**
     * The product id is prefixed into a global id string before it is passed to the API.
     */
    suspend fun loadProduct(productId: String): ProductDetailQuery.Product =
        suspendCancellableCoroutine { cont ->
            val handle = "gid://shopify/Product/" + productId
            val call = api.product(handle, onSuccess = { cont.resume(it) }, onError = { cont.resumeWithException(it) })
            cont.invokeOnCancellation { call.cancel() }
        }

}
