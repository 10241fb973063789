/*
 * Callers fetch first, then pass the list to applyEvents with the current time in the same
 * milliseconds as the events' start times.
 */
package app.liveactivity

import app.liveevent.LiveActivityEvent
import app.sync2.AdsProvider

/** Where the live activity's events come from, and what is done with them once fetched. */
interface DataSource {
    suspend fun fetchEvents(): List<LiveActivityEvent>

    fun applyEvents(events: List<LiveActivityEvent>, time: Long, settings: AdsProvider)
}
