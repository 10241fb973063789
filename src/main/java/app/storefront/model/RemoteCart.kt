/*
 * Plain data shapes mapped from storefront JSON: a cart with its lines, and a product with its
 * variants.
 */
package app.storefront.model

/** A cart as the storefront keeps it: its lines and the URL of its checkout. */
data class RemoteCart(
    val id: String,
    val checkoutUrl: String,
    val totalQuantity: Int,
    val lines: List<RemoteCartLine>,
)

/**
 * variantId refers to a RemoteVariant id; a null quantityAvailable means the answer gave no stock
 * count.
 */
data class RemoteCartLine(val id: String, val variantId: String, val quantity: Int, val quantityAvailable: Int?)

/** A product of the storefront with its images and variants. */
data class RemoteProduct(val handle: String, val title: String, val images: List<String>, val variants: List<RemoteVariant>)

data class RemoteVariant(
    val id: String,
    val quantityAvailable: Int,
    val price: String,
    val currencyCode: String,
    val selectedOptions: List<Pair<String, String>>,
)
