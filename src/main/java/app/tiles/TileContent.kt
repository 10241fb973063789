package app.tiles

import app.favorites.DefaultTile
import tiles.TileData

/** The selected tile of a menu and, when loaded, its tiles. */
data class TileContent(val tile: DefaultTile, val data: TileData?)
