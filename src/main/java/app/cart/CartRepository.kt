/*
 * Wraps CartSyncer for item quantities and the cart preferences for the remote cart id. Each
 * method is a single read or write to one of these two stores.
 */
package app.cart

import L8.CartSyncer
import cartprefs.CartPreferencesImpl

/**
 * The local merch cart: the item lines kept in the merch database and the remote cart they are
 * connected to. Callers run it off the main thread.
 */
class CartRepository(
    val syncer: CartSyncer,
    private val preferences: CartPreferencesImpl,
) {
    /**
     * An item with no line counts as 0.
     */
    fun getLineQuantity(itemId: String): Int = syncer.getQuantity(itemId) ?: 0

    /** A quantity of 0 or less removes the line. */
    fun setQuantity(itemId: String, quantity: Int) {
        if (quantity > 0) syncer.upsert(itemId, quantity) else syncer.delete(itemId)
    }

    fun getCount(): Int = syncer.getCount()

    fun getLines(): List<Pair<String, Int>> = syncer.getLines()

    /** The remote cart the local cart is connected to, if any. */
    val cartId: String? get() = preferences.cartId

    /** Connects the local cart to the given remote cart; null forgets the remote cart. */
    fun clearLocal(cartId: String?) {
        // Only stores the id; the lines in the database are left as they are.
        preferences.cartId = cartId
    }
}
