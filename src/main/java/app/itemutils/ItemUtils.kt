/*
 * tileIcon treats a blank "TileIcon" value as unset (" " gives null), and findItemPath yields at
 * most one item, looked up by its id.
 */
package app.itemutils

import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item

object ItemUtils {
    /** The icon drawn on the item's tile ("TileIcon", key name assumed), or null. */
    fun tileIcon(item: Item): String? = item.extraProperties["TileIcon"]?.takeIf { it.isNotBlank() }

    /**
     * The path of items to item as the repository holds them, or null when it doesn't hold it. Items
     * have no parent link, so the path is the item's stored copy alone.
     */
    suspend fun findItemPath(item: Item, repository: ItemsRepository): List<Item>? =
        repository.getItem(item.id.toInt())?.let { listOf(it) }
}
