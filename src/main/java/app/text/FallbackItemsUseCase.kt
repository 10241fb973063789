/*
 * Returns an item's child items just as the repository gives them, with no filtering of its own.
 */
package app.text

import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item

/** An item's fallback children: its children, as the items screen loads them. */
object FallbackItemsUseCase {
    suspend fun load(item: Item, itemsProvider: ItemsRepository): List<Item> = itemsProvider.getChildren(item.id)
}
