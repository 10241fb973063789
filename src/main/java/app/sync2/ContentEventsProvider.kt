package app.sync2

import app.database.AppDatabase2
import com.synotec.presents.data.model.Event
import providers.EventsProvider

/** The events of the content database, by start time. */
class ContentEventsProvider(private val database: AppDatabase2) : EventsProvider {
    /** A null schedule id gives the events of every schedule. */
    override suspend fun getEvents(scheduleId: Long?): List<Event> = database.itemQueries.selectEvents(scheduleId).executeAsList()
}
