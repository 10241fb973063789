/*
 * Checks that LoadMapCollector emits the items of one list index, and that LoadMapAllCollector
 * emits those of several indices in the order given. Both leave out the ids that
 * ExcludedItemsInteractor holds. The stub repository answers only getItems, so any other
 * repository call fails the test.
 */
package app.rules

import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item
import interactor.ExcludedItemsInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LoadMapCollectorsTest {
    /**
     * Index 1 holds items 10 and 11, and index 2 holds 20 and 10, so item 10 is in both.
     */
    private val lists = mapOf(1 to listOf(item(10), item(11)), 2 to listOf(item(20), item(10)))

    private val repository = object : ItemsRepository {
        // An unknown index gives an empty list.
        override suspend fun getItems(id: Int) = lists[id].orEmpty()
        override suspend fun loadAll(): List<Any> = throw UnsupportedOperationException()
        override suspend fun loadPage(page: Int): List<Any> = throw UnsupportedOperationException()
        override suspend fun loadPageItems(page: Int): List<Any> = throw UnsupportedOperationException()
        override suspend fun loadPageDetails(page: Int): List<Any> = throw UnsupportedOperationException()
        override suspend fun getItem(id: Int): Item? = throw UnsupportedOperationException()
        override suspend fun getChildren(id: Long): List<Item> = throw UnsupportedOperationException()
        override suspend fun refresh() = throw UnsupportedOperationException()
    }

    /**
     * Item 11 is the only excluded id.
     */
    private val excluded = ExcludedItemsInteractor(MutableStateFlow(setOf(11L)))

    @Test
    fun emitsTheItemsOfTheIndicesInOrderLessTheExcludedOnes() = runBlocking {
        // The collector runs inside a flow builder, so first() returns the first thing it emits.
        val one = flow<Any?> { LoadMapCollector(excluded, repository, 1)(this, Unit) }.first()
        // Index 1 gives 10 and 11, and 11 is excluded.
        assertEquals(listOf(10L), ids(one))
        // Duplicates across indices stay; a missing index adds nothing.
        val all = flow<Any?> { LoadMapAllCollector(excluded, arrayListOf(2, 3, 1), repository)(this, Unit) }.first()
        // Index 2 gives 20 and 10, index 3 gives nothing, and index 1 gives 10 once 11 is dropped.
        assertEquals(listOf(20L, 10L, 10L), ids(all))
    }

    /**
     * Reduces an emitted list to the ids of its items.
     */
    private fun ids(emitted: Any?) = (emitted as List<*>).map { (it as Item).id }

    private fun item(id: Long) = Item(id, "poi", "n$id", "t$id", "", "")
}
