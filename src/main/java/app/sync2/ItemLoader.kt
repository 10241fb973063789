package app.sync2

import com.synotec.presents.data.model.Item
import app.database.AppDatabase2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ItemRepository

/**
 * Loads a single item by looking up its cached domain page row, then loading the item
 * for that row's domain and page token.
 * Returns null if there is no such row.
 */
class ItemLoader(
    private val repository: ItemRepository,
    private val itemId: Int
) {
    suspend fun load(): Item? {
        val database = repository.database as AppDatabase2
        // More than one row for the item makes executeAsOneOrNull throw rather than choose one.
        val domainPage = database.domainPageQueries.selectByItemId(itemId.toLong()).executeAsOneOrNull()
            ?: return null
        return withContext(Dispatchers.Default) {
            // The row's stored page token selects the page, unlike the domain-wide load which
            // passes none.
            DomainItemFetcher(repository, domainPage.domainId.toInt(), domainPage.pageToken).load()
        } as Item?
    }
}
