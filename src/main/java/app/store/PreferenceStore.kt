/*
 * Keeps favourites in the DAO and uses a change counter as a refresh signal, so observers read
 * every id again whenever toggleFavorite bumps it.
 */
package app.store

import favorites.FavoritesDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import topics.Favorite

/** The user's favourites, kept in the user database's Favorites table: toggled by id, observed as a list. */
class PreferenceStore(private val dao: FavoritesDao) {
    // Favourites change only here: each change has the observers read the table again.
    private val changes = MutableStateFlow(0)

    /**
     * A StateFlow hands new collectors its current count, so observing starts with a full read on
     * the IO dispatcher.
     */
    fun observeFavorites(): Flow<List<Favorite>> =
        changes.map { dao.ids().map { Favorite(Favorite.Id(it)) } }.flowOn(Dispatchers.IO)

    suspend fun toggleFavorite(id: Long) = withContext(Dispatchers.IO) {
        if (dao.isFavorite(id.toInt())) dao.remove(id) else dao.add(id)
        // Bumping after the write makes observers see the updated table, and conflation may merge
        // rapid toggles into one read.
        changes.update { it + 1 }
    }
}
