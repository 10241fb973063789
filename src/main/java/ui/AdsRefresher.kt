/*
 * Wraps a tile and its possibly null data into a fresh TileContent.
 */
package ui

import app.favorites.DefaultTile
import app.tiles.TileContent
import tiles.TileData

/** Puts a tile's newly loaded tiles in its place. */
class AdsRefresher {
    fun refresh(tile: DefaultTile, data: TileData?): TileContent = TileContent(tile, data)
}
