/*
 * Persists the cart id in private shared preferences.
 */
package cartprefs

import android.content.Context

/** Keeps the id of the remote (Shopify) cart that the local cart is connected to. */
class CartPreferencesImpl(context: Context) {
    private val preferences = context.getSharedPreferences("merch_cart", Context.MODE_PRIVATE)

    /**
     * Setting null removes the key; apply writes to disk in the background.
     */
    var cartId: String?
        get() = preferences.getString("cartId", null)
        set(value) = preferences.edit().putString("cartId", value).apply()
}
