package app.sync2

import B7.EventBus
import p4.Cache

/** What a sync runs with: the event bus and the cache dropped after it, and the sync itself. */
class SyncSession(val config: SyncConfig, val dataSource: ContentSync)

class SyncConfig(val eventBus: EventBus, val cache: Cache)

/** Told after each page a sync has applied, with the count so far. */
fun interface SyncCallback {
    fun onPageSynced(pagesFetched: Int)
}

/** The sync of SyncWithFallbackLambda: the domain it is given, into the store. */
internal suspend fun loadSyncTask(dataSource: ContentSync, domainId: Int, callback: SyncCallback, listener: I5.SyncSession) {
    val pages = dataSource.sync(domainId, callback)
    listener.onSyncFinished(domainId, pages)
}

internal fun hasDataTask(dataSource: ContentSync): Boolean = dataSource.store.hasData()
