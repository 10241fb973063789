/*
 * Reads content items from the database and maps each raw row, with its extra properties, keywords
 * and locations, into an Item, which it keeps in an in-memory map by id. Every lookup (all items,
 * a page, its children, the root) goes through item, which fills the map on a miss. refresh and
 * clear empty the map, so the next reads query the database again.
 */
package app.sync2

import app.database.AppDatabase2
import com.synotec.presents.data.model.Item
import com.synotec.presents.data.model.Location
import com.synotec.presents.data.model.raw.RawItem
import p4.Cache
import providers.ItemsProvider

/**
 * The items of the content database as the screens read them. Unpublished items are left out;
 * children come in rank order. Mapped items are kept until the next sync clears them.
 */
class ContentItemsRepository(private val database: AppDatabase2) : ItemsRepository, ItemsProvider, Cache {

    /**
     * Keyed by item id and guarded by this object's lock, which item and clear both take.
     */
    private val mapped = HashMap<Long, Item?>()

    override suspend fun loadAll(): List<Any> = database.eventQueries.selectItemIds().executeAsList().mapNotNull { item(it) }

    /** The page's item, then its children. */
    override suspend fun loadPage(page: Int): List<Any> = listOfNotNull(getItem(page)) + getChildren(page.toLong())

    override suspend fun loadPageItems(page: Int): List<Any> = getChildren(page.toLong())

    /** The page item's locations, then the events of the schedule with its id. */
    override suspend fun loadPageDetails(page: Int): List<Any> =
        (getItem(page)?.locations ?: emptyList()) + database.itemQueries.selectEvents(page.toLong()).executeAsList()

    override suspend fun getItems(id: Int): List<Item> = getChildren(id.toLong())

    override suspend fun getItem(id: Int): Item? = item(id.toLong())

    override suspend fun getChildren(id: Long): List<Item> =
        database.eventQueries.selectChildIds(id).executeAsList().mapNotNull { item(it) }

    /** The first item without a parent: the root menu. */
    suspend fun getFirstItem(): Item? = database.eventQueries.selectRootItemId().executeAsOneOrNull()?.let { item(it) }

    override suspend fun refresh() = clear()

    @Synchronized
    override fun clear() = mapped.clear()

    /**
     * Kotlin's getOrPut treats a stored null as absent, so a missing or unpublished id is queried
     * again on every call; only real items stay cached.
     */
    @Synchronized
    private fun item(id: Long): Item? = mapped.getOrPut(id) { database.eventQueries.selectItemById(id).executeAsOneOrNull()?.let { toItem(it) } }

    private fun toItem(raw: RawItem): Item? {
        // Any nonzero flag counts as unpublished; such rows map to null and drop out of the
        // mapNotNull lists.
        if (raw.unpublished != 0L) return null
        val properties = database.eventQueries.selectItemExtraProperties(raw.id).executeAsList().toMap()
        // distinct keeps the first of any repeated keywords, in query order.
        val keywords = database.locationQueries.selectKeywords(raw.id).executeAsList().distinct()
        val locations = database.extraPropertyQueries.selectLocations(raw.id).executeAsList()
            .map { Location(it.id, it.name, it.title, it.description, it.latitude, it.longitude) }
        return Item(raw.id, raw.itemType, raw.name, raw.title, raw.content, raw.imageUrl, properties, keywords, locations)
    }
}
