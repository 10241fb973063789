/*
 * fetchEvents reads every schedule's events and turns each timed one into a LiveActivityEvent with
 * formatted start and end times. applyEvents then picks the event on now and the next one, and
 * queues one notification worker with them.
 */
package app.liveactivity

import androidx.glance.appwidget.protobuf.l0_2
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.liveevent.LiveActivityEvent
import app.sync2.AdsProvider
import com.synotec.source.liveactivity.app.LiveActivityNotificationWorker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import providers.EventsProvider
import ra.hasEnded

/**
 * The content's events as live activity events. The event on now, with the one after it, goes to
 * the notification worker, which shows it for a favourite.
 */
class ContentLiveEvents(
    private val events: EventsProvider,
    private val workManager: WorkManager
) : DataSource {

    override suspend fun fetchEvents(): List<LiveActivityEvent> {
        // A new formatter on each call keeps SimpleDateFormat, which isn't thread-safe, unshared.
        // It formats 24-hour local times, for example 21:05.
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        // An event without an end time is never on now, so it is left out.
        return events.getEvents(null).mapNotNull { event ->
            val end = event.endAtMillis ?: return@mapNotNull null
            // The worker looks the favourite up by itemId: favourites are kept by schedule entry, the event's id.
            LiveActivityEvent(
                event.id.toInt(), event.id, event.title, event.startAtMillis,
                format.format(Date(event.startAtMillis)), end, format.format(Date(end)), event.venue
            )
        }
    }

    override fun applyEvents(events: List<LiveActivityEvent>, time: Long, settings: AdsProvider) {
        // The first event in list order that has started and not ended is taken. With events 10:00
        // to 11:00 and 11:00 to 12:00 and a time of 10:30, it is the first. When no event is on,
        // nothing is queued and earlier queued work is left alone.
        val live = events.firstOrNull { it.startTimeMs <= time && !hasEnded(it, time) } ?: return
        // The next event is the earliest start after the live event's start, not after the given
        // time; on a tie, the first in the list wins.
        val upNext = events.filter { it.startTimeMs > live.startTimeMs }.minByOrNull { it.startTimeMs }
        val inputData = Data.Builder()
        l0_2.I(inputData, "LIVE_EVENT", live)
        if (upNext != null) l0_2.I(inputData, "UP_NEXT_EVENT", upNext)
        // A fixed unique name with REPLACE means a new call replaces pending or running work of
        // that name, so one worker runs at a time.
        workManager.enqueueUniqueWork(
            "WORK_LIVE_ACTIVITY_NOTIFICATION",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<LiveActivityNotificationWorker>().setInputData(inputData.build()).build()
        )
    }
}
