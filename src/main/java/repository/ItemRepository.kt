/*
 * Turns an item's tiles into list tile data keyed by that item's id.
 */
package repository

import com.synotec.presents.data.model.Item
import tiles.ItemTile
import tiles.TileData
import tiledata.ListTileData
import topics.TopicTile

/**
 * The tile menu's local repository: makes an item's tiles into the data the menu shows, each tile
 * one that can be marked as a favourite.
 */
class ItemRepository {
    /**
     * A tile that is already a TopicTile is kept as it is; any other tile is rebuilt as a
     * TopicTile around its own item.
     */
    fun filterSubscriptionData(item: Item, items: List<ItemTile>): TileData? =
        ListTileData(item.id, items.map { it as? TopicTile ?: TopicTile(it.item) })
}
