/*
 * Writes one sync page to the content database atomically. Inside a single transaction it first
 * deletes records by id for each content kind, then upserts the changed items kind by kind. It
 * registers callback to run only after the transaction commits. If any step throws, the
 * transaction rolls back and callback does not run.
 */
package transaction

import app.sync.handlers.UpsertHandler
import content.ContentType
import dto.ChangeRecord
import dto.ItemUpdate
import ui.UiEventSource

/**
 * Applies one page of changes in one transaction: the deleted records of each kind, then the
 * changed ones through the kind's [UpsertHandler], and once committed [callback].
 */
class DatabaseUpdateTask(
    private val syncContext: UiEventSource,
    private val deletedByType: Map<String, List<ChangeRecord>>,
    private val itemsToSave: Map<String, List<ItemUpdate<*>>>,
    private val callback: () -> Unit,
) {
    fun run() {
        val db = syncContext.database
        db.transaction {
            deletedByType.forEach { (kind, records) ->
                records.forEach {
                    // A kind missing from this when is passed over without error, and its deleted
                    // records are left in place.
                    when (kind) {
                        ContentType.ITEMS.key -> db.eventQueries.deleteItemById(it.id)
                        ContentType.ITEM_EXTRA_PROPERTIES.key -> db.eventQueries.deleteItemExtraPropertyById(it.id)
                        ContentType.APP_DOMAIN_SETTINGS.key -> db.settingsQueries.deleteAppDomainSettingById(it.id)
                        ContentType.ITEM_RELATIONSHIPS.key -> db.eventQueries.deleteItemRelationshipById(it.id)
                        ContentType.EVENTS.key -> db.itemQueries.deleteEventById(it.id)
                        ContentType.LOCATIONS.key -> db.extraPropertyQueries.deleteLocationById(it.id)
                        ContentType.KEYWORDS.key -> db.locationQueries.deleteKeywordById(it.id)
                        ContentType.ITEM_KEYWORDS.key -> db.locationQueries.deleteItemKeywordById(it.id)
                    }
                }
            }
            // A kind that ContentType.of does not recognise is skipped entirely; otherwise one
            // handler is built per kind and reused for all its updates.
            itemsToSave.forEach { (kind, updates) ->
                // ContentType's order is UpsertHandler's numbering of the kinds.
                val upsert = UpsertHandler(syncContext, ContentType.of(kind)?.ordinal ?: return@forEach)
                updates.forEach { upsert(it.item, it.lastModified, it.lastUpdated) }
            }
            afterCommit(callback)
        }
    }
}
