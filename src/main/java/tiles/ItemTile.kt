package tiles

import com.synotec.presents.data.model.Item

/** One tile of a menu: the item it shows. */
open class ItemTile(val item: Item)
