/*
 * Maps Product ids (Int here, Long in the DAO) to and from the table. flag is ignored, and
 * onChange runs after each write that returns.
 */
package favorites

/** The favourite schedule entries in the user database's Favorites table. */
class UserFavorites(private val dao: FavoritesDao) : FavoritesRepository {
    /** Told after each stored change. */
    var onChange: (() -> Unit)? = null

    override suspend fun setFavorite(product: Product, favorite: Boolean, flag: Boolean) {
        if (favorite) dao.add(product.id.toLong()) else dao.remove(product.id.toLong())
        onChange?.invoke()
    }

    override suspend fun getFavorites(): List<Favorite> = dao.ids().map { Favorite(Product(it.toInt())) }
}
