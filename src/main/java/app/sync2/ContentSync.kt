package app.sync2

import api.AppApi
import com.google.gson.Gson
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.raw.RawItem
import com.synotec.presents.data.model.raw.RawItemExtraProperty
import com.synotec.presents.data.model.raw.RawItemRelationship
import com.synotec.presents.data.model.raw.RawKeyword
import com.synotec.presents.data.model.raw.RawLocation
import config.Environment
import content.ContentType
import dto.AppDomainSettingsDto
import dto.ChangeRecord
import dto.EventDto
import dto.ItemDto
import dto.ItemExtraPropertiesDto
import dto.ItemKeywordDto
import dto.ItemRelationshipDto
import dto.KeywordDto
import dto.LocationDto
import logging.Logger
import logging.Priority
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Delta sync of one domain into the store, as DomainSyncJob does it: pages of changes since the
 * stored change name, "DELETED" payloads remove rows, the next page resumes after the page's last
 * record, until the service says there is no more.
 */
class ContentSync(
    private val api: AppApi,
    val store: ContentStore,
    private val environment: Environment,
) {
    private val gson = Gson()

    /** Syncs the domain; [callback] hears the count after each applied page. Returns the pages applied. */
    suspend fun sync(domainId: Int, callback: SyncCallback): Int {
        Logger.info("Start sync for changes in domain $domainId.")
        var token = store.token(domainId, environment.name)
        var pages = 0
        do {
            val page = api.fetchPage(domainId, environment.name, token)
            val (deletedRecords, changedRecords) = page.items.partition { it.payload == DELETED }
            val deletedKeys = deletedRecords.map { it.kind to it.id }.toSet()
            // A record both changed and deleted in the same page is only deleted.
            val changed = changedRecords.filter { (it.kind to it.id) !in deletedKeys }
            val now = utcNow()
            val deleted = deletedRecords.groupBy({ ContentType.of(it.kind) }, { it.id })
                .filterKeys { it != null }.mapKeys { it.key!! }
            val rows = changed.groupBy { it.kind }.mapNotNull { (kind, records) ->
                val type = ContentType.of(kind)
                if (type == null) {
                    Logger.log(Priority.WARNING, null, "Content type is not supported: $kind")
                    null
                } else {
                    type to records.map { toRow(type, it, now) }
                }
            }.toMap()
            // An empty page keeps the stored change name.
            token = page.items.lastOrNull()?.name ?: token
            store.apply(domainId, environment.name, deleted, rows, token)
            pages++
            callback.onPageSynced(pages)
        } while (page.hasMore)
        Logger.info("Finished loading data for domain $domainId. Pages: $pages.")
        return pages
    }

    /** A payload as the stored row; lastMod is the change name, lastUpdated the sync time. */
    internal fun toRow(type: ContentType, record: ChangeRecord, now: String): Any {
        val id = record.id
        val mod = record.name
        return when (type) {
            ContentType.ITEMS -> decode<ItemDto>(record).let {
                RawItem(it.id ?: id, it.itemType ?: "", it.name ?: "", it.title ?: it.name ?: "", it.content ?: "",
                    it.imageUrl ?: "", it.unpublished ?: 0, mod, now)
            }
            ContentType.ITEM_EXTRA_PROPERTIES -> decode<ItemExtraPropertiesDto>(record).let {
                RawItemExtraProperty(it.id ?: id, requireNotNull(it.itemId) { "Property $id has no item" },
                    it.name ?: "", it.value ?: "", mod, now)
            }
            ContentType.ITEM_RELATIONSHIPS -> decode<ItemRelationshipDto>(record).let {
                RawItemRelationship(it.id ?: id, requireNotNull(it.childId) { "Relationship $id has no child" },
                    it.parentId, it.rank ?: 0, mod, now, it.path ?: "")
            }
            ContentType.KEYWORDS -> decode<KeywordDto>(record).let { RawKeyword(it.id ?: id, it.keyword ?: "", mod, now, it.itemId) }
            ContentType.ITEM_KEYWORDS -> decode<ItemKeywordDto>(record).let { it.copy(id = it.id ?: id) }
            ContentType.LOCATIONS -> decode<LocationDto>(record).let {
                RawLocation(it.id ?: id, requireNotNull(it.itemId) { "Location $id has no item" }, it.description ?: "",
                    it.latitude ?: 0.0, it.longitude ?: 0.0, it.name ?: "", it.title ?: it.name ?: "", mod, now)
            }
            ContentType.EVENTS -> decode<EventDto>(record).let {
                Event(it.title ?: "", millis(it.startAt) ?: 0, it.id ?: id, it.itemId, it.scheduleId, millis(it.endAt), it.venue)
            }
            ContentType.APP_DOMAIN_SETTINGS -> decode<AppDomainSettingsDto>(record).let { it.copy(id = it.id ?: id) }
        }
    }

    private inline fun <reified T> decode(record: ChangeRecord): T = gson.fromJson(record.payload, T::class.java)

    private fun millis(instant: String?): Long? = instant?.let { Instant.parse(it).toEpochMilli() }

    private fun utcNow(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date())

    companion object {
        const val DELETED = "DELETED"
    }
}
