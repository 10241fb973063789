/*
 * Checks PagingDataSource. It calls a search with an offset and a limit, takes the page and the
 * total out of the answer with the first two lambdas, reports the total through the third, and
 * advances the key by the page size until the total is reached.
 */
package com.belrelia.sdk.events.ui.shared

import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PagingDataSourceTest {
    private val all = (1..25).toList()
    /**
     * This stays at -1 until the source reports a total.
     */
    private var reported = -1

    // A search over 1..25 answering Pair(page, total).
    private val source = PagingDataSource<Pair<List<Int>, Int>, Int>({ first }, { second }, { reported = it }) { offset, limit ->
        Result.success(all.drop(offset).take(limit) to all.size)
    }

    /**
     * A missing key means offset 0, and each load asks for 10 items. The cast fails the test if
     * the source gives anything but a Page.
     */
    private fun load(key: Int?) = runBlocking {
        source.load(PagingSource.LoadParams.Append(key ?: 0, 10, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun pagesFollowTheOffsetUntilTheTotalIsReached() {
        val first = load(null)
        assertEquals((1..10).toList(), first.data)
        // The next key is the offset plus the items returned: 0 + 10.
        assertEquals(10, first.nextKey)
        assertEquals(25, reported)
        val last = load(20)
        assertEquals((21..25).toList(), last.data)
        // Offset 20 returns only 21..25, and 20 + 5 reaches the total of 25, so there is no next
        // page.
        assertNull(last.nextKey)
    }

    @Test
    fun aFailedSearchIsALoadError() {
        val failing = PagingDataSource<Pair<List<Int>, Int>, Int>({ first }, { second }, {}) { _, _ ->
            Result.failure(IllegalStateException("down"))
        }
        // A Refresh with a null key. The failed Result becomes a LoadResult.Error that carries the
        // same throwable.
        val result = runBlocking { failing.load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        assertEquals("down", (result as PagingSource.LoadResult.Error).throwable.message)
    }
}
