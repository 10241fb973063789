package app.sync2

/** The user's favourited items, looked up by item id. */
interface ProductRepository {
    suspend fun isFavorite(productId: Int): Boolean
}
