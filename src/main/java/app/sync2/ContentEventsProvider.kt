package app.sync2

import com.synotec.presents.data.model.Event
import providers.EventsProvider

/** The events of the content store, by start time. */
class ContentEventsProvider(private val store: ContentStore) : EventsProvider {
    /** A null schedule id gives the events of every schedule. */
    override suspend fun getEvents(scheduleId: Long?): List<Event> =
        store.read { rows -> rows.events.values.filter { scheduleId == null || it.scheduleId == scheduleId } }
            .sortedBy { it.startAtMillis }
}
