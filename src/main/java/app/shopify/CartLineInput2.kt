package app.shopify

/** A line to add to a cart: the product variant and how many. */
data class CartLineInput2(val merchandiseId: String, val quantity: Int)
