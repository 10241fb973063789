/*
 * Suspending store: each call writes one product's mark, and getFavorites reads the whole list
 * back at once.
 */
package favorites

/** Stores which products are favourites. */
interface FavoritesRepository {
    /** flag is passed through from the caller; its meaning is not known from the callers. */
    suspend fun setFavorite(product: Product, favorite: Boolean, flag: Boolean)

    suspend fun getFavorites(): List<Favorite>
}
