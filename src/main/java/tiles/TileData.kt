package tiles

/** The tiles a menu shows. */
open class TileData(var items: List<ItemTile>)
