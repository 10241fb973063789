package app.shopify

/** A new quantity for a cart line; 0 removes the line. */
data class CartLineUpdate(val lineId: String, val quantity: Int)
