package app.sync2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ItemRepository

/**
 * Loads data for a domain without a page token.
 */
class DomainPageLoader(
    private val repository: ItemRepository,
    private val domainId: Int
) {
    suspend fun load(): Any? {
        return withContext(Dispatchers.Default) {
            // A null token asks the fetcher for the domain without a specific page.
            DomainItemFetcher(repository, domainId, null).load()
        }
    }
}
