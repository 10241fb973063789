/*
 * Stores each product's saved flag as a boolean in a private preferences file, keyed by product
 * id.
 */
package app.saved

import android.content.Context

data class ProductRequest(val productId: String)

data class ProductResult(val request: ProductRequest, val isSaved: Boolean)

/** The products the user saved (favourites), kept in shared preferences. */
class ProductRepository(context: Context) {
    private val preferences = context.getSharedPreferences("saved_products", Context.MODE_PRIVATE)

    /**
     * A product id that was never saved reads as false.
     */
    fun getResult(request: ProductRequest): ProductResult = ProductResult(request, preferences.getBoolean(request.productId, false))

    fun saveResult(result: ProductResult) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putBoolean(result.request.productId, result.isSaved).apply()
    }
}
