/*
 * Filters items by id against a flow of excluded id sets, keeping the items' order.
 */
package interactor

import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Takes the excluded items out of item lists. The excluded ids can change while a list is shown,
 * so a filtered list is a flow that emits again on each change.
 */
class ExcludedItemsInteractor(private val excludedIds: Flow<Set<Long>>) {

    /**
     * Excluded ids {2} over items with ids 1, 2, 3 emit items 1 and 3, and emit again whenever the
     * set changes.
     */
    fun filterExcluded(items: List<Item>): Flow<List<Item>> =
        excludedIds.map { ids -> items.filter { it.id !in ids } }

    /**
     * first() suspends until excludedIds emits, then checks against that one set only.
     */
    suspend fun isIncluded(item: Item): Boolean = item.id !in excludedIds.first()
}
