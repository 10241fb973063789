package app.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import topics.Favorite

/** The user's favourites, kept while the app runs: toggled by id, observed as a list. */
class PreferenceStore {
    private val favorites = MutableStateFlow(emptyList<Favorite>())

    fun observeFavorites(): Flow<List<Favorite>> = favorites

    fun toggleFavorite(id: Long) {
        val favorite = Favorite(Favorite.Id(id))
        favorites.update { if (favorite in it) it - favorite else it + favorite }
    }
}
