package app.sync2

import api.AppApi
import cart.CartSyncer
import settings.Preferences
import json.JsonParser
import ui.DualHolder
import ui.UiEventSource
import util.TimeUtils

/** State shared by a domain sync: its collaborators, the page count and the start time */
class SyncState(
    val api: AppApi,
    val database: JsonParser,
    val transactionRunner: UiEventSource,
    val preferences: Preferences,
    val tokenProvider: CartSyncer,
    val databaseResetManager: DualHolder<*>
) {
    /**
     * Pages applied in the current run; reset at each run start and read for the finish log.
     */
    var pagesFetched = 0
    /**
     * Replaced when a run starts; the finish log subtracts it to report the duration.
     */
    var startTimeMillis = TimeUtils.currentTimeMillis()
}
