package app.items

import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item

/** Item lookups in the items repository. */
object StringResources {
    /** The item with this id, or null when there is none. */
    suspend fun findItemById(repository: ItemsRepository, id: Int): Item? = repository.getItem(id)

    /** The item whose id the key holds, or null when the key is no item id or names no item. */
    suspend fun findItem(repository: ItemsRepository, key: String?): Item? =
        key?.toIntOrNull()?.let { repository.getItem(it) }
}
