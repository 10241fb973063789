/*
 * Lets callers check one item's favourite state or read all favourite ids.
 */
package app.sync2

import kotlinx.coroutines.flow.Flow

/** The user's favourited items, looked up by item id. */
interface ProductRepository {
    suspend fun isFavorite(productId: Int): Boolean

    /** The favourited items' ids. */
    fun observeProducts(): Flow<List<Long>>
}
