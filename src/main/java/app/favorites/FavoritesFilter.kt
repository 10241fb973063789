/*
 * Builds the shown tile data for an item from its tiles and the user's favorites. The repository
 * filters the tiles first, then topic tiles matching a favorite are marked subscribed, and with
 * onlyFavorites the list is cut down to subscribed topics.
 */
package app.favorites

import com.synotec.presents.data.model.Item
import tiles.ItemTile
import tiles.TileData
import topics.Favorite
import topics.TopicTile

class FavoritesFilter(
    val viewModel: TileMenuViewModel,
    val item: Item,
    val onlyFavorites: Boolean
) : suspend (List<ItemTile>, List<Favorite>) -> TileData? {

    override suspend fun invoke(items: List<ItemTile>, favorites: List<Favorite>): TileData? {
        val data = viewModel.localRepository.filterSubscriptionData(item, items) ?: return null

        // Topics that appear among the favorites are marked as subscribed
        val tiles = data.items
        for (tile in tiles) {
            if (tile is TopicTile && favorites.any { favorite -> favorite.id.value == tile.id }) {
                tile.markSubscribed()
            }
        }

        data.items = if (onlyFavorites) {
            // Non-topic tiles are dropped, while topics already subscribed before this call stay
            // even without a matching favorite.
            tiles.filter { (it as? TopicTile)?.isSubscribed() == true }
        } else {
            tiles
        }
        return data
    }
}
