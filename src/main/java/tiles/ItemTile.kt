/*
 * Lets search find a menu item when its title or any keyword contains the query, ignoring case, so
 * an empty query matches every tile.
 */
package tiles

import com.synotec.presents.data.model.Item
import search.Searchable

/** One tile of a menu: the item it shows, found by its title and its search keywords. */
open class ItemTile(val item: Item) : Searchable {
    override fun matches(query: String): Boolean =
        (listOf(item.title) + item.keywords).any { it.contains(query, ignoreCase = true) }
}
