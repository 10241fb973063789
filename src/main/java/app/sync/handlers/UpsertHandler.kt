/*
 * Writes one synced JSON record into the local database, with the target table chosen by `kind`.
 * Each call casts `jsonContent` to that table's DTO, converts it with `toTableItem` along with the
 * two timestamp strings, and stores the row through an insert-or-replace query. Item and location
 * rows also receive the sync environment. The kind numbers match the table mapping used when
 * `SyncActionHandler` builds these handlers.
 */
package app.sync.handlers

import dto.AppDomainSettingsDto as AppDomainSettingsJson
import dto.EventDto as EventJson
import dto.ItemExtraPropertiesDto as ItemExtraPropertyJson
import dto.ItemDto as ItemJson
import dto.ItemKeywordDto as ItemKeywordJson
import dto.ItemRelationshipDto as ItemRelationshipJson
import dto.KeywordDto as KeywordJson
import dto.LocationDto as LocationJson
import config.Environment as SyncEnvironment
import com.synotec.presents.data.model.toTableItem
import ui.UiEventSource

/**
 * `syncContext` supplies both the database and the environment; one instance is built per table
 * batch with a fixed `kind`.
 */
class UpsertHandler(
    private val syncContext: UiEventSource,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(jsonContent: Any?, lastModified: Any?, lastUpdated: Any?) {
        val ctx = syncContext
        // Both timestamps are cast before the branch is chosen, so a null or non-string timestamp
        // fails for every kind.
        val lastModified = lastModified as String
        val lastUpdated = lastUpdated as String
        when (kind) {
            0 -> {
                val itemJson = jsonContent as ItemJson
                val db = ctx.database
                val environment = ctx.environment as SyncEnvironment
                // Insert-or-replace means a record whose key already exists overwrites the stored
                // row instead of adding a duplicate.
                db.eventQueries.insertOrReplaceItem(toTableItem(itemJson, environment, lastModified, lastUpdated))
            }
            1 -> {
                val propertyJson = jsonContent as ItemExtraPropertyJson
                val db = ctx.database
                db.eventQueries.insertOrReplaceItemExtraProperty(toTableItem(propertyJson, lastModified, lastUpdated))
            }
            2 -> {
                val settingsJson = jsonContent as AppDomainSettingsJson
                val db = ctx.database
                db.settingsQueries.insertOrReplaceAppDomainSetting(toTableItem(settingsJson, lastModified, lastUpdated))
            }
            3 -> {
                val relationshipJson = jsonContent as ItemRelationshipJson
                val db = ctx.database
                db.eventQueries.insertOrReplaceItemRelationship(toTableItem(relationshipJson, lastModified, lastUpdated))
            }
            4 -> {
                val eventsJson = jsonContent as EventJson
                val db = ctx.database
                db.itemQueries.insertOrReplaceEvent(toTableItem(eventsJson, lastModified, lastUpdated))
            }
            5 -> {
                val jsonContent = jsonContent as LocationJson
                val db = ctx.database
                val environment = ctx.environment as SyncEnvironment
                db.extraPropertyQueries.insertOrReplaceLocation(toTableItem(jsonContent, environment, lastModified, lastUpdated))
            }
            6 -> {
                val keywordJson = jsonContent as KeywordJson
                val db = ctx.database
                db.locationQueries.insertOrReplaceKeyword(toTableItem(keywordJson, lastModified, lastUpdated))
            }
            else -> {
                val itemKeywordJson = jsonContent as ItemKeywordJson
                val db = ctx.database
                db.locationQueries.insertOrReplaceItemKeyword(toTableItem(itemKeywordJson, lastModified, lastUpdated))
            }
        }
    }
}
