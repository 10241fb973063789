/*
 * Builds tile data from a group's child items, keeping only the children that some event points
 * to, in the children's own order.
 */
package app.tiledata

import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.Item
import tiles.ItemTile
import tiles.TileData

object TileDataLoader {
    /** The tiles of an item's children that an event of the group links to. */
    suspend fun load(item: Item, items: List<Item>, repository: ItemsRepository, events: List<Event>): TileData =
        TileData(items.filter { child -> events.any { it.itemId == child.id } }.map(::ItemTile))
}
