package app.items

import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item
import interactor.ExcludedItemsInteractor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/** Item lookups in the items repository. */
object StringResources {
    /** The item with this id, or null when there is none. */
    suspend fun findItemById(repository: ItemsRepository, id: Int): Item? = repository.getItem(id)

    /** The item whose id the key holds, or null when the key is no item id or names no item. */
    suspend fun findItem(repository: ItemsRepository, key: String?): Item? =
        key?.toIntOrNull()?.let { repository.getItem(it) }

    /** The item's stored copy, or null when it is no longer stored. */
    suspend fun resolveItem(item: Item, repository: ItemsRepository): Item? = repository.getItem(item.id.toInt())

    /** The menu's children less the excluded ones, again on each change of the excluded ids. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun menuItemsFlow(repository: ItemsRepository, menuItemId: Int, interactor: ExcludedItemsInteractor): Flow<List<Any>> =
        flow { emit(repository.getChildren(menuItemId.toLong())) }.flatMapLatest { interactor.filterExcluded(it) }
}
