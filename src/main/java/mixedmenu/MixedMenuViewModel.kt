package mixedmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.PreferenceStore
import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import itemutils.isOnlyFavoritesVisible
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** A row of the mixed menu: a child of the menu's item, whether it is a favourite, and whether the menu opens at it. */
data class MixedMenuRow(val item: Item, val favorite: Boolean, val anchored: Boolean)

/** An event of the mixed menu screen. */
sealed interface MixedMenuEvent

/** The menu opens at the child with this id (the link's anchor). */
data class AnchorEvent(val id: Int) : MixedMenuEvent

/**
 * The mixed menu's rows: its item's children, filtered by the search text (title or keyword),
 * marked as favourites from the user's stored favourites, and, for a menu that shows only
 * favourites, only those.
 */
class MixedMenuViewModel(
    private val itemsRepository: ItemsRepository,
    private val favorites: PreferenceStore,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {
    private var item: Item? = null
    private val children = MutableStateFlow<List<Item>>(emptyList())
    private val query = MutableStateFlow("")
    private val anchor = MutableStateFlow<Int?>(null)

    val uiItems: Flow<List<MixedMenuRow>> =
        combine(children, query, anchor, favorites.observeFavorites()) { items, text, anchorId, stored ->
            val favoriteIds = stored.map { it.id.value }.toSet()
            val onlyFavorites = item?.isOnlyFavoritesVisible() == true
            items
                .filter { matches(it, text) && (!onlyFavorites || it.id in favoriteIds) }
                .map { MixedMenuRow(it, it.id in favoriteIds, it.id == anchorId?.toLong()) }
        }

    /** Loads the item's children; again on each call. */
    fun init(item: Item) {
        this.item = item
        viewModelScope.launch(dispatchers.io) { children.value = itemsRepository.getChildren(item.id) }
    }

    fun reload() {
        item?.let(::init)
    }

    fun search(text: String) {
        query.value = text
    }

    fun onEvent(event: MixedMenuEvent) = when (event) {
        is AnchorEvent -> anchor.value = event.id
    }

    fun toggleFavorite(child: Item) {
        viewModelScope.launch { favorites.toggleFavorite(child.id) }
    }

    private fun matches(item: Item, text: String): Boolean {
        // Blank text matches all; else the trimmed text, in any case, in the title or a keyword.
        val query = text.trim().lowercase(Locale.ROOT)
        return query.isEmpty() || (listOf(item.title) + item.keywords).any { query in it.lowercase(Locale.ROOT) }
    }
}
