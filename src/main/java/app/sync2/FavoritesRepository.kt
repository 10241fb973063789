/*
 * Backs the product repository with the favourites DAO; each check, and each collection of the id
 * flow, is a fresh DAO read.
 */
package app.sync2

import favorites.FavoritesDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The user's favourites as the user database keeps them. */
class FavoritesRepository(private val dao: FavoritesDao) : ProductRepository {
    override suspend fun isFavorite(productId: Int): Boolean = dao.isFavorite(productId)

    // As stored when collected: the table's changes are not observed here (the store's observers hear of them).
    override fun observeProducts(): Flow<List<Long>> = flow { emit(dao.ids()) }
}
