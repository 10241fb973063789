/*
 * Suspending reads of content items for the screens. The page loads return untyped lists that can
 * mix items with other models; ContentItemsRepository's page details, for example, add locations
 * and events.
 */
package app.sync2

import com.synotec.presents.data.model.Item

/** Loads the content items: all of them, or those of one page with their items and details. */
interface ItemsRepository {
    suspend fun loadAll(): List<Any>

    suspend fun loadPage(page: Int): List<Any>

    suspend fun loadPageItems(page: Int): List<Any>

    suspend fun loadPageDetails(page: Int): List<Any>

    /** The items listed under one id. */
    suspend fun getItems(id: Int): List<Item>

    /** The item with this id, or null when there is none. */
    suspend fun getItem(id: Int): Item?

    /** The child items of the item with this id. */
    suspend fun getChildren(id: Long): List<Item>

    /** Loads the content again. */
    suspend fun refresh()
}
