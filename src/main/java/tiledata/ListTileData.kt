/*
 * Tile data tied to an item id; withItems keeps that id while swapping the tiles.
 */
package tiledata

import tiles.ItemTile
import tiles.TileData

/** An item's tiles in one list (item id 0: no item's). */
class ListTileData(val itemId: Long, items: List<ItemTile>) : TileData(items) {
    fun withItems(items: List<ItemTile>) = ListTileData(itemId, items)
}
