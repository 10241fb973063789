/*
 * Builds new tile data holding only the matching tiles, order kept.
 */
package search

import tiles.TileData

/** Filters a menu's tiles by the text typed: the tiles that match it, all for an empty text. */
class TextFilter {
    fun filter(data: TileData, criteria: String): TileData = TileData(data.items.filter { it.matches(criteria) })
}
