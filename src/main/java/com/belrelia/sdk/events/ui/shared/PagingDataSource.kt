/*
 * Adapts a suspend offset-and-limit call to Paging. The key is a result offset, each page advances
 * it by the page's size, and paging only moves forward.
 */
package com.belrelia.sdk.events.ui.shared

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Pages of [T] read from an offset-based search: [load] answers one page of [R], whose [items] are
 * the page and whose [total] is the count of all results, reported to [onTotalChanged].
 */
internal class PagingDataSource<R, T : Any>(
    private val items: R.() -> List<T>,
    private val total: R.() -> Int,
    private val onTotalChanged: (Int) -> Unit,
    private val load: suspend (offset: Int, limit: Int) -> Result<R>,
) : PagingSource<Int, T>() {

    // A refresh starts again from the first result.
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // A null key means the first load, which starts at offset 0.
        val offset = params.key ?: 0
        // With total 45 and loadSize 20, pages start at 0, 20 and 40. The last page holds 5, so
        // the next key is 45, which is not below 45, and paging stops; an empty page also stops
        // it.
        return load(offset, params.loadSize).fold(
            onSuccess = { response ->
                val page = response.items()
                val total = response.total()
                onTotalChanged(total)
                val next = offset + page.size
                LoadResult.Page(page, prevKey = null, nextKey = next.takeIf { page.isNotEmpty() && it < total })
            },
            onFailure = { LoadResult.Error(it) }
        )
    }
}
