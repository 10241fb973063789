/*
 * Sets up a content sync: it opens the SQLite database, builds the sync state from that database's
 * queries, runs one domain's sync job, reports the pages it applied, and checks whether any items
 * are stored yet. The database must be opened with contentDriver before syncStateOf, which needs
 * its driver and its queries.
 */
package app.sync2

import B7.EventBus
import api.AppApi
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import app.database.AppDatabase2
import cart.CartSyncer
import config.AppConfig
import database.schema
import java.util.Properties
import json.JsonParser
import kotlinx.serialization.json.Json
import p4.Cache
import settings.Preferences
import ui.DualHolder
import ui.UiEventSource

/** What a sync runs with: the event bus and the cache dropped after it, and the sync's state. */
class SyncSession(val config: SyncConfig, val dataSource: SyncState)

class SyncConfig(val eventBus: EventBus, val cache: Cache)

/** Told the pages a sync has applied, once it has finished. */
fun interface SyncCallback {
    fun onSynced(pagesFetched: Int)
}

/** The content database at [url] ("jdbc:sqlite:" and a file, or in memory), its tables made when it is new. */
fun contentDriver(url: String): SqlDriver {
    // SQLite's JDBC driver registers itself as its class loads; under a host's own class loader
    // (Robolectric's) it may not have loaded yet.
    Class.forName("org.sqlite.JDBC")
    return JdbcSqliteDriver(url, Properties(), AppDatabase2::class.schema)
}

/**
 * The state of a sync into [database], which [driver] opens: the content service, the payloads'
 * JSON, the page writes, the last change name per domain, and the database's reset.
 */
fun syncStateOf(driver: SqlDriver, database: AppDatabase2): SyncState = SyncState(
    AppApi.create(),
    JsonParser(Json { ignoreUnknownKeys = true }),
    UiEventSource(database, AppConfig.environment),
    Preferences(database.preferencesQueries),
    CartSyncer(database.preferencesQueries),
    DualHolder(database.databaseQueries, driver),
)

/** The sync of SyncWithFallbackLambda: DomainSyncJob for the domain it is given, in the app's environment. */
internal suspend fun loadSyncTask(dataSource: SyncState, domainId: Int, callback: SyncCallback, listener: I5.SyncSession) {
    // The job must finish before the calls below read pagesFetched; if it throws, neither the
    // callback nor the listener is told.
    DomainSyncJob(session.SyncSession("content"), domainId, dataSource, AppConfig.environment).run()
    // The callback hears first and the listener second, both with the same count.
    callback.onSynced(dataSource.pagesFetched)
    listener.onSyncFinished(domainId, dataSource.pagesFetched)
}

/**
 * True once the database holds at least one item id; it lists every id to find that out.
 */
internal fun hasDataTask(dataSource: SyncState): Boolean =
    dataSource.transactionRunner.database.eventQueries.selectItemIds().executeAsList().isNotEmpty()
