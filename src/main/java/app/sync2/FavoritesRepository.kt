package app.sync2

import favorites.FavoritesDao

/** The user's favourites as the user database keeps them. */
class FavoritesRepository(private val dao: FavoritesDao) : ProductRepository {
    override suspend fun isFavorite(productId: Int): Boolean = dao.isFavorite(productId)
}
