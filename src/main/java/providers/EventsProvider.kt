package providers

import com.synotec.presents.data.model.Event

/** Supplies the schedule's events. */
interface EventsProvider {
    /** The events of the schedule with this id (callers may pass null). */
    suspend fun getEvents(scheduleId: Long?): List<Event>
}
