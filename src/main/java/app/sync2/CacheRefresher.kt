/*
 * Rebuilds the cache's entries by clearing them, then loading a fresh map from its store off the
 * caller's thread.
 */
package app.sync2

import cache.ItemCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheRefresher(private val source: ItemCache) {
    suspend fun refresh() {
        source.entries.clear()
        val newMap = withContext(Dispatchers.Default, LoadEntriesLambda(source.store, null))
        source.entries.putAll(newMap)
    }
}
