package app.sync2

import com.google.gson.Gson
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.raw.RawItem
import com.synotec.presents.data.model.raw.RawItemExtraProperty
import com.synotec.presents.data.model.raw.RawItemRelationship
import com.synotec.presents.data.model.raw.RawKeyword
import com.synotec.presents.data.model.raw.RawLocation
import content.ContentType
import dto.AppDomainSettingsDto
import dto.ItemKeywordDto
import java.io.File

/**
 * The synced content rows, by kind and row id, and the last change name synced per domain and
 * environment. Kept in [file] (when given) so the content outlives the process.
 */
class ContentStore(private val file: File?) {

    class Rows(
        val items: MutableMap<Long, RawItem> = LinkedHashMap(),
        val properties: MutableMap<Long, RawItemExtraProperty> = LinkedHashMap(),
        val relationships: MutableMap<Long, RawItemRelationship> = LinkedHashMap(),
        val keywords: MutableMap<Long, RawKeyword> = LinkedHashMap(),
        val itemKeywords: MutableMap<Long, ItemKeywordDto> = LinkedHashMap(),
        val locations: MutableMap<Long, RawLocation> = LinkedHashMap(),
        val events: MutableMap<Long, Event> = LinkedHashMap(),
        val domainSettings: MutableMap<Long, AppDomainSettingsDto> = LinkedHashMap(),
        val tokens: MutableMap<String, String> = LinkedHashMap(),
    )

    private val gson = Gson()
    private var rows: Rows = file?.takeIf { it.exists() }?.let { gson.fromJson(it.readText(), Rows::class.java) } ?: Rows()

    @Synchronized
    fun <T> read(block: (Rows) -> T): T = block(rows)

    fun token(domainId: Int, environment: String): String? = read { it.tokens["$domainId/$environment"] }

    fun hasData(): Boolean = read { it.items.isNotEmpty() }

    /** Applies one page: deletions, then changed rows, then the page's last change name, at once. */
    @Synchronized
    fun apply(
        domainId: Int,
        environment: String,
        deleted: Map<ContentType, List<Long>>,
        changed: Map<ContentType, List<Any>>,
        token: String?,
    ) {
        deleted.forEach { (type, ids) -> ids.forEach { table(type).remove(it) } }
        changed.forEach { (type, values) -> values.forEach { table(type)[rowId(it)] = it } }
        if (token != null) rows.tokens["$domainId/$environment"] = token
        file?.writeText(gson.toJson(rows))
    }

    @Synchronized
    fun clear() {
        rows = Rows()
        file?.delete()
    }

    @Suppress("UNCHECKED_CAST")
    private fun table(type: ContentType): MutableMap<Long, Any> = when (type) {
        ContentType.ITEMS -> rows.items
        ContentType.ITEM_EXTRA_PROPERTIES -> rows.properties
        ContentType.ITEM_RELATIONSHIPS -> rows.relationships
        ContentType.KEYWORDS -> rows.keywords
        ContentType.ITEM_KEYWORDS -> rows.itemKeywords
        ContentType.LOCATIONS -> rows.locations
        ContentType.EVENTS -> rows.events
        ContentType.APP_DOMAIN_SETTINGS -> rows.domainSettings
    } as MutableMap<Long, Any>

    private fun rowId(row: Any): Long = when (row) {
        is RawItem -> row.id
        is RawItemExtraProperty -> row.id
        is RawItemRelationship -> row.id
        is RawKeyword -> row.id
        is ItemKeywordDto -> row.id ?: 0
        is RawLocation -> row.id
        is Event -> row.id
        is AppDomainSettingsDto -> row.id ?: 0
        else -> error("Not a content row: $row")
    }
}
