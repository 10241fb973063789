/*
 * Implements ItemsRepository by switching to the main dispatcher and running each load task inside
 * ContextFileProvider.execute, passing this instance as both receiver and repository argument.
 */
package app.sync2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o3.ContextFileProvider
import w3.DataSource

class PageSourceImpl(private val dataSource: DataSource) : ItemsRepository {

    override suspend fun loadAll(): List<Any> = withContext(Dispatchers.Main) {
        val repo = this@PageSourceImpl
        // A null result becomes an empty list, so loadAll never returns null.
        ContextFileProvider.execute { repo.loadAllItems(repo) } as List<Any>? ?: emptyList()
    }

    override suspend fun loadPage(page: Int): List<Any> = withContext(Dispatchers.Main) {
        val repo = this@PageSourceImpl
        // Unlike loadAll, the result is cast directly with no empty-list fallback for null.
        ContextFileProvider.execute { repo.loadPageTask(repo, page) } as List<Any>
    }

    override suspend fun loadPageItems(page: Int): List<Any> = withContext(Dispatchers.Main) {
        val repo = this@PageSourceImpl
        ContextFileProvider.execute { repo.loadPageItemsTask(repo, page) } as List<Any>
    }

    override suspend fun loadPageDetails(page: Int): List<Any> = withContext(Dispatchers.Main) {
        val repo = this@PageSourceImpl
        ContextFileProvider.execute { repo.loadPageDetailsTask(repo, page) } as List<Any>
    }
}
