/*
 * Loads items for a list of entries. For each entry it starts the path load and the extra-property
 * load concurrently in the receiver scope, then fetches the matching rows by id. It awaits each
 * row's loads, applies the properties and returns the items ordered by entry rank.
 */
package app.sync2

import com.synotec.presents.data.model.InsensitiveCaseMap
import com.synotec.presents.data.model.Item
import com.synotec.presents.data.model.ItemData
import entities.ItemEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.sync2.DomainItemsLoader

class ItemListLoader(
    private val itemIds: ArrayList<ItemEntry>,
    private val store: DomainItemsLoader
) {
    suspend fun CoroutineScope.invokeLoad(): List<Item> {
        // Every async job starts here, before the row query, so the loads overlap with it. For a
        // duplicate id, associate keeps only the last entry's data.
        val itemData =
            itemIds.associate { itemEntry ->
                itemEntry.id to
                    ItemData(
                        itemEntry.rank,
                        async { store.loadPath(itemEntry) },
                        async { store.loadExtraProperties(itemEntry) },
                    )
            }
        return store.database.itemQueries.selectItemsByIds(itemData.keys).executeAsList()
            .map {
                val rank = itemData[it.id]?.rank
                // The loads are already running in parallel, so awaiting them row by row does not
                // serialize them. A row with no matching entry gets a null path.
                val path = itemData[it.id]?.path?.await()
                // Without extra properties an empty map is used, and it is still applied and
                // wrapped.
                val properties = itemData[it.id]?.extraProperties?.await() ?: LinkedHashMap()
                store.applyItemProperties(it.key, it.id, properties)
                Pair(
                    Item(
                        position = it.id.toInt(),
                        level = it.level,
                        id = it.key,
                        name = it.name,
                        default = it.defaultValue,
                        path = path,
                        hasChildren =
                            when (it.hasChildren) {
                                0L -> false
                                1L -> true
                                else -> throw IllegalStateException("Only '0' or '1' values are valid.")
                            },
                        catalogNumber = it.catalogNumber,
                        properties = InsensitiveCaseMap(properties),
                    ),
                    rank,
                )
            }
            .sortedBy { it.second }
            .map { it.first }
    }
}
