package app.sync2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o3.ContextFileProvider
import w3.DataSource

class PageFetcher(private val dataSource: DataSource) {
    /**
     * Loads a single page.
     *
     * @param page Page index.
     * @return The page's items, or an empty list when nothing was loaded.
     */
    suspend fun loadPage(page: Int): List<Any> = withContext(Dispatchers.Main) {
        ContextFileProvider.execute {
            withContext(Dispatchers.Default) {
                fetchPage(dataSource, page)
            }
        } as List<Any>? ?: emptyList()
    }
}
