/*
 * Runs a paged delta sync for one domain: starting from the token that syncState.tokenProvider
 * returns, it fetches pages of change records, splits each page into deletions and changes,
 * decodes every change by its kind into an ItemUpdate, and hands both to DatabaseUpdateTask on the
 * IO dispatcher with an UpdateFinishTask callback. The token for the next request is the name of
 * the current page's last record. Page count and start time live in the shared SyncState. If a
 * database update throws, the database is cleared, its schema is recreated, and a fresh job marked
 * as a retry runs once before the outer loop stops.
 */
package app.sync2

import app.cash.sqldelight.db.SqlDriver
import content.ContentType
import config.Environment
import app.database.AppDatabase2
import database.DatabaseQueries
import database.schema
import dto.AppDomainSettingsDto
import dto.EventDto
import dto.ItemDto
import dto.ItemExtraPropertiesDto
import dto.ItemKeywordDto
import dto.ItemRelationshipDto
import dto.ItemUpdate
import dto.KeywordDto
import dto.LocationDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Priority as LogLevel
import logging.Logger
import session.SyncSession
import transaction.DatabaseUpdateTask
import util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Delta sync job for a single domain: fetches only changed items since the last
 * stored sync token and applies them to the local database.
 */
class DomainSyncJob(
    private val session: SyncSession,
    private val domainId: Int,
    private val syncState: SyncState,
    private val syncConfig: Environment
) {
    /** Set on the nested run started after a database reset */
    private var isRetry = false
    /** Execute the delta sync; on a database update error the database is reset and the sync runs again */
    suspend fun run() {
        Logger.info("Start $session sync for changes in domain $domainId.")
        var token: String? = syncState.tokenProvider.getToken(domainId, syncConfig, session)
        // These counters live in the shared SyncState, so a nested retry run resets them again,
        // and the outer run's final log then reports the nested run's page count and duration.
        syncState.pagesFetched = 0
        syncState.startTimeMillis = TimeUtils.currentTimeMillis()

        do {
            val itemsPage = syncState.api.fetchPage(domainId, syncConfig.name, token)
            Logger.debug("Received ${itemsPage.items.size} items since $token. Has more: ${itemsPage.hasMore}")

            // Records whose payload is the "DELETED" marker are removals; changes to removed ids are dropped
            val (deletedRecords, changedRecords) = itemsPage.items.partition { it.payload == "DELETED" }
            val deletedIds = deletedRecords.map { it.id }
            // A record listed both as changed and as deleted on the same page is kept only as a
            // deletion; deletedIds is a list, so each check scans it.
            val changed = changedRecords.filter { it.id !in deletedIds }
            // Groups by kind, so deletedByType.size, as logged below, counts kinds rather than
            // records.
            val deletedByType = deletedRecords.groupBy { it.kind }

            val nowMillis = TimeUtils.currentTimeMillis()
            // One UTC timestamp per page, with milliseconds and a literal Z, is shared by every
            // ItemUpdate built from that page.
            val nowStr = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(Date(nowMillis))

            val itemsToSave = changed.groupBy { it.kind }.mapValues { (payloadType, items) ->
                val json = syncState.database.json
                // An unsupported kind still gets a key in itemsToSave, mapped to an empty list,
                // after the warning is logged.
                when (payloadType) {
                    ContentType.ITEMS.key -> items.map { item ->
                        ItemUpdate(json.decodeFromString(ItemDto.serializer(), item.payload), item.name, nowStr)
                    }

                    ContentType.ITEM_EXTRA_PROPERTIES.key -> items.map { item ->
                        ItemUpdate(json.decodeFromString(ItemExtraPropertiesDto.serializer(), item.payload), item.name, nowStr)
                    }

                    ContentType.APP_DOMAIN_SETTINGS.key -> items.map { item ->
                        ItemUpdate(json.decodeFromString(AppDomainSettingsDto.serializer(), item.payload), item.name, nowStr)
                    }

                    ContentType.ITEM_RELATIONSHIPS.key -> items.map { item ->
                        ItemUpdate(json.decodeFromString(ItemRelationshipDto.serializer(), item.payload), item.name, nowStr)
                    }

                    ContentType.EVENTS.key -> items.map { item ->
                        ItemUpdate(json.decodeFromString(EventDto.serializer(), item.payload), item.name, nowStr)
                    }

                    ContentType.LOCATIONS.key -> items.map { item ->
                        ItemUpdate(json.decodeFromString(LocationDto.serializer(), item.payload), item.name, nowStr)
                    }

                    ContentType.KEYWORDS.key -> items.map { item ->
                        ItemUpdate(json.decodeFromString(KeywordDto.serializer(), item.payload), item.name, nowStr)
                    }

                    ContentType.ITEM_KEYWORDS.key -> items.map { item ->
                        ItemUpdate(json.decodeFromString(ItemKeywordDto.serializer(), item.payload), item.name, nowStr)
                    }

                    else -> {
                        Logger.log(LogLevel.WARNING, null, "Content type is not supported: $payloadType")
                        emptyList()
                    }
                }
            }

            // The last record's name becomes the next request's token, whether that record is a
            // change or a deletion; an empty page sets the token to null.
            token = itemsPage.items.lastOrNull()?.name

            Logger.debug("Updating ${itemsToSave.size} items in the database. Deleting ${deletedByType.size} items.")
            try {
                // The callback receives the token for the next page, which is already advanced at
                // this point.
                val callback = UpdateFinishTask(itemsToSave, deletedByType, token, syncState, domainId, syncConfig)
                withContext(Dispatchers.IO) {
                    DatabaseUpdateTask(syncState.transactionRunner, deletedByType, itemsToSave, callback).run()
                }
            } catch (e: Exception) {
                // Cancellation is rethrown first so that a cancelled coroutine is never treated as
                // a database error that triggers a reset.
                if (e is CancellationException) throw e
                Logger.error(e, "Error while updating database")
                // Inside the nested run the failure propagates to the outer run, so the reset
                // happens at most once per top-level call.
                if (isRetry) throw e
                // The first element of the reset pair is cast to DatabaseQueries and cleared; the
                // second is cast to SqlDriver and used to recreate the schema.
                val resetManager = syncState.databaseResetManager
                (resetManager.first as DatabaseQueries).clearAll()
                AppDatabase2::class.schema.create(resetManager.second as SqlDriver)
                Logger.debug("Database was reset. Trying to load data again.")
                withContext(Dispatchers.Default) {
                    // A database failure resets and recurses once; a failure in the nested run
                    // is rethrown instead of resetting again.
                    DomainSyncJob(session, domainId, syncState, syncConfig).apply { isRetry = true }.run()
                }
                // The nested run does the fetching from here on, so the outer loop stops instead
                // of fetching any further pages.
                break
            }
            // Counted only after the page's database update has succeeded.
            syncState.pagesFetched++
        } while (itemsPage.hasMore)

        // Duration is measured from the startTimeMillis stored in SyncState at the start of the
        // run.
        Logger.info("Finished loading data for domain $domainId. Pages: ${syncState.pagesFetched}. Duration: ${TimeUtils.currentTimeMillis() - syncState.startTimeMillis}ms.")
    }
}
