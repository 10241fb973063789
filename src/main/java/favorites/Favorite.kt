package favorites

/** A stored favourite. */
data class Favorite(val product: Product)
