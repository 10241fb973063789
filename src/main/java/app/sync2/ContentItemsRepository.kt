package app.sync2

import com.synotec.presents.data.model.Item
import com.synotec.presents.data.model.Location
import com.synotec.presents.data.model.raw.RawItem
import p4.Cache
import providers.ItemsProvider

/**
 * The items of the content store as the screens read them. Unpublished items are left out;
 * children come in rank order. Mapped items are kept until the next sync clears them.
 */
class ContentItemsRepository(private val store: ContentStore) : ItemsRepository, ItemsProvider, Cache {

    private val mapped = HashMap<Long, Item?>()

    override suspend fun loadAll(): List<Any> = store.read { rows -> rows.items.keys.toList() }.mapNotNull { item(it) }

    /** The page's item, then its children. */
    override suspend fun loadPage(page: Int): List<Any> = listOfNotNull(getItem(page)) + getChildren(page.toLong())

    override suspend fun loadPageItems(page: Int): List<Any> = getChildren(page.toLong())

    /** The page item's locations, then the events of the schedule with its id. */
    override suspend fun loadPageDetails(page: Int): List<Any> =
        (getItem(page)?.locations ?: emptyList()) + store.read { rows -> rows.events.values.filter { it.scheduleId == page.toLong() } }

    override suspend fun getItems(id: Int): List<Item> = getChildren(id.toLong())

    override suspend fun getItem(id: Int): Item? = item(id.toLong())

    override suspend fun getChildren(id: Long): List<Item> =
        store.read { rows -> rows.relationships.values.filter { it.parentId == id }.sortedBy { it.rank }.map { it.childId } }
            .mapNotNull { item(it) }

    /** The first item without a parent: the root menu. */
    suspend fun getFirstItem(): Item? = store.read { rows ->
        val children = rows.relationships.values.filter { it.parentId != null }.map { it.childId }.toSet()
        rows.items.keys.firstOrNull { it !in children }
    }?.let { item(it) }

    override suspend fun refresh() = clear()

    @Synchronized
    override fun clear() = mapped.clear()

    @Synchronized
    private fun item(id: Long): Item? = mapped.getOrPut(id) { store.read { rows -> rows.items[id]?.let { toItem(it, rows) } } }

    private fun toItem(raw: RawItem, rows: ContentStore.Rows): Item? {
        if (raw.unpublished != 0L) return null
        val properties = rows.properties.values.filter { it.itemId == raw.id }.sortedBy { it.id }.associate { it.name to it.value }
        val linked = rows.itemKeywords.values.filter { it.itemId == raw.id }.mapNotNull { rows.keywords[it.keywordId]?.keyword }
        val keywords = (rows.keywords.values.filter { it.itemId == raw.id }.map { it.keyword } + linked).distinct()
        val locations = rows.locations.values.filter { it.itemId == raw.id }
            .map { Location(it.id, it.name, it.title, it.description, it.latitude, it.longitude) }
        return Item(raw.id, raw.itemType, raw.name, raw.title, raw.content, raw.imageUrl, properties, keywords, locations)
    }
}
