package app.sync2

import app.database.AppDatabase2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ItemRepository

/**
 * Loads all items in a domain from cache, built from the domain's page rows stored in the database.
 */
class DomainItemsLoader(
    private val repository: ItemRepository,
    private val domainId: Int
) {
    suspend fun load(): List<Any?> {
        val database = repository.database as AppDatabase2
        // The query runs on the caller's dispatcher; only building items from the rows moves to
        // the default dispatcher.
        val pages = database.domainPageQueries.selectByDomain(domainId.toLong()).executeAsList()
        return withContext(Dispatchers.Default) {
            // An empty page list is passed through as is.
            ItemsFromPagesLoader(pages, repository).load()
        }
    }
}
