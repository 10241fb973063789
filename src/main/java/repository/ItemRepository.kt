package repository

import com.synotec.presents.data.model.Item
import tiles.ItemTile
import tiles.TileData

/** The tile menu's local repository: makes an item's tiles into the data the menu shows. */
class ItemRepository {
    fun filterSubscriptionData(item: Item, items: List<ItemTile>): TileData? = TileData(items)
}
