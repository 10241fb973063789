/*
 * Tile data for sectioned menus; withItems builds a fresh instance from new tiles.
 */
package tiledata

import tiles.ItemTile
import tiles.TileData

/** Tiles shown under section headers. */
class SectionTileData(items: List<ItemTile>) : TileData(items) {
    fun withItems(items: List<ItemTile>) = SectionTileData(items)
}
