/*
 * Runs one of two suspend operations chosen by kind, and invoke casts its two arguments to the
 * types that operation needs. Search narrows tile data by a query text, either through the view
 * model's text filter or, for favorite-oriented items, through its search manager. Merge combines
 * topics with subscriptions and trims the result for the subscribed screen. A kind whose stored or
 * passed values have other types fails with ClassCastException.
 */
package app.favorites

import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Item
import itemutils.isOnlyFavoritesVisible
import java.util.Locale
import search.Searchable
import app.config.HasFavoritableItemsSetting
import tiledata.ListTileData
import tiledata.SectionTileData
import tiles.ItemTile
import tiles.TileData
import topiclist.TopicListBuilder

/**
 * kind 0: searches the tiles of an item (first = Item, second = TileMenuViewModel).
 * Any other kind: merges topic lists (first = TopicListBuilder, second = TopicScreenType).
 */
class ItemSearch(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> searchTiles(p1 as TileData?, p2 as String)
        else -> mergeTopics(p1 as List<*>, p2 as List<*>)
    }

    private fun searchTiles(data: TileData?, criteria: String): TileData? {
        // Null data yields null before the item or view model is read.
        var result = data ?: return null
        val item = first as Item
        val favoritable = HasFavoritableItemsSetting.instance.evaluate(item, null)
        val onlyFavorites = item.isOnlyFavoritesVisible()
        val viewModel = second as TileMenuViewModel
        if (!onlyFavorites && !favoritable) {
            result = viewModel.textFilter.filter(result, criteria)
        } else {
            val searchManager = viewModel.searchManager
            // Locale.ROOT keeps lowercasing independent of the device locale. A blank query such
            // as "  " returns the data unchanged.
            val query = criteria.trim().lowercase(Locale.ROOT)
            if (!query.isBlank()) {
                val found = searchManager.search(query, result.items.filterIsInstance<Searchable>())
                // Search hits that are not ItemTile are dropped.
                val tiles = found.mapNotNull { it as? ItemTile }
                // Data that is neither a section nor a list is replaced by an empty ListTileData,
                // so its original tiles are lost.
                result = when (result) {
                    is SectionTileData -> result.withItems(tiles)
                    is ListTileData -> result.withItems(tiles)
                    else -> ListTileData(0, emptyList())
                }
            }
        }
        return result
    }

    private fun mergeTopics(topics: List<*>, subscriptions: List<*>): List<*> {
        val merged = (first as TopicListBuilder).merge(topics, subscriptions)
        val screenType = second as TopicScreenType
        // The subscribed screen only lists subscribed topics
        return merged.filterNot { screenType == TopicScreenType.SUBSCRIBED && !it.isSubscribed() }
    }
}
