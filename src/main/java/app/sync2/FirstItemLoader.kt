/*
 * Loads the children of the first item row, running that load on the Default dispatcher, or
 * returns an empty list when no first row exists.
 */
package app.sync2

import com.synotec.presents.data.model.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync2.DomainItemsLoader

class FirstItemLoader(private val store: DomainItemsLoader) {
    suspend fun load(): List<Item> =
        store.database.itemQueries.selectFirstItem(null).executeAsOneOrNull()?.let {
            withContext(Dispatchers.Default) { store.loadChildItems(it.id.toInt()) }
        } ?: listOf()
}
