/*
 * Fills product details from the content item whose id is the numeric product id.
 */
package app.product

import app.sync2.ContentItemsRepository

/** The content's text about a product: its item's title and content. */
data class ProductDetails(val title: String, val description: String, val iconUrl: String?)

class ProductDetailRepository(private val items: ContentItemsRepository) {
    /** The details of the product's content item; a product without one is named by its handle. */
    suspend fun getDetails(productId: String, handle: String, iconUrl: String?): ProductDetails {
        // A non-numeric id such as "abc" skips the lookup, so the title falls back to the handle
        // and the description to empty.
        val item = productId.toIntOrNull()?.let { items.getItem(it) }
        return ProductDetails(item?.title ?: handle, item?.content.orEmpty(), iconUrl ?: item?.imageUrl?.takeIf { it.isNotEmpty() })
    }
}
