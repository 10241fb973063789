/*
 * Tests the live-activity notification flow on Robolectric with a clock the test controls and
 * work-testing's synchronous WorkManager. setUp stores two events around the clock's now and a
 * notification colour. Each test favourites an event and calls refresh, which runs the refresh
 * work; that work hands a live favourite to notification work, which posts an ongoing
 * notification. Later steps advance the clock and release the delayed notification work to check
 * updates, dismissal through the receiver, and removal after the event ends.
 */
package app.liveactivity

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.belrelia.sdk.time.TimeProvider
import com.synotec.source.App
import com.synotec.source.AppObjects
import com.synotec.source.liveactivity.app.LiveActivityBroadcastReceiver
import database.AppDomainSetting
import database.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveActivityTest {

    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * The test moves this clock by hand; the manager reads it through objects.timeProvider.
     */
    private val clock = object : TimeProvider() {
        var now = 1_750_000_000_000L
        override fun getCurrentTimeInMillis() = now
    }
    private val minute = 60_000L
    /**
     * The notifications the shadow NotificationManager holds right now, so both posting and
     * cancelling show up here.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The app's objects as the App makes them, made again here: Robolectric creates the manifest's
     * receivers, and with them the App's live-activity manager and its WorkManager, before a test
     * can put work-testing's WorkManager in place.
     */
    private val objects = AppObjects(app)

    @Before
    fun setUp() {
        // Runs before any work is enqueued. The worker factory comes from the objects made here,
        // and the synchronous executor runs work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(objects.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        objects.timeProvider = clock
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Event 70 runs from 10 minutes before now to 20 minutes after, so it is live; event 71
        // starts 30 minutes after now.
        val start = clock.now - 10 * minute
        objects.contentDatabase.itemQueries.insertOrReplaceEvent(Event(70, 7, null, "Harbour Band", start, start + 30 * minute, "Main stage", "", ""))
        objects.contentDatabase.itemQueries.insertOrReplaceEvent(Event(71, 8, null, "Late Act", start + 40 * minute, start + 90 * minute, null, "", ""))
        objects.contentDatabase.settingsQueries.insertOrReplaceAppDomainSetting(AppDomainSetting(1, "NotificationBackgroundColor", "-16777216", "", ""))
    }

    private fun favourite(eventId: Int) =
        objects.userDatabase.openHelper.writableDatabase.execSQL("INSERT INTO Favorites (id) VALUES (?)", arrayOf<Any>(eventId))

    /** Lets the pending work under this name run now, as WorkManager would once its delay is over. */
    private fun runDelayed(name: String) {
        val workManager = WorkManager.getInstance(app)
        settle { workManager.getWorkInfosForUniqueWork(name).get().any { !it.state.isFinished } }
        val id = workManager.getWorkInfosForUniqueWork(name).get().let { all ->
            all.singleOrNull { !it.state.isFinished } ?: error("$name: $all")
        }.id
        // Marks the initial delay as met, so the test driver runs the work now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(id)
        // A notification work that shows its event replaces itself with its follow-up, so its record goes.
        settle { workManager.getWorkInfoById(id).get()?.state?.isFinished ?: true }
    }

    /** Turns the main looper (the manager applies events on Main) until the condition holds. */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun refresh() {
        // Enqueues the refresh work with its normal initial delay, which runDelayed then skips.
        objects.liveActivityManager.enqueueRefreshWork(LiveActivityManager.INITIAL_DELAY_MILLIS)
        runDelayed("WORK_LIVE_ACTIVITY")
        // The notification work it hands the live event to runs at once: it shows the event, or ends.
        settle {
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORK_LIVE_ACTIVITY_NOTIFICATION").get()
            // Done when no notification work is running and either a notification is showing or
            // all the work finished without posting one.
            work.none { it.state == WorkInfo.State.RUNNING } && (notifications.isNotEmpty() || work.all { it.state.isFinished })
        }
    }

    @Test
    fun aFavouriteLiveEventStartsUpdatesAndIsDismissedFromItsNotification() {
        favourite(70)
        refresh()
        val shown = notifications.single()
        // The notification's time equals the fake clock's now.
        assertEquals(clock.now, shown.`when`)
        assertTrue(shown.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // One minute later, the follow-up work reposts the notification with the new time.
        clock.now += minute
        runDelayed("WORK_LIVE_ACTIVITY_NOTIFICATION")
        assertEquals(clock.now, notifications.single().`when`)

        // FLAG_NO_CREATE only finds the PendingIntent already registered for the receiver; if none
        // exists, getBroadcast returns null and !! fails the test.
        val dismiss = PendingIntent.getBroadcast(
            app, 0, Intent(app, LiveActivityBroadcastReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE,
        )!!
        val receiver = LiveActivityBroadcastReceiver()
        // The receiver is built by hand, so it is injected and given the test's manager.
        app.inject(receiver, app)
        receiver.manager = objects.liveActivityManager
        receiver.onReceive(app, shadowOf(dismiss).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Notification>(), notifications)
        // Dismissing also ends the notification work, so nothing reposts it.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORK_LIVE_ACTIVITY_NOTIFICATION").get().all { it.state.isFinished })
    }

    @Test
    fun onlyAFavouriteThatHasNotEndedIsShown() {
        refresh()
        assertEquals(emptyList<Notification>(), notifications)

        favourite(70)
        refresh()
        assertEquals(1, notifications.size)
        // 30 minutes on, now is 10 minutes past the end of event 70.
        clock.now += 30 * minute
        runDelayed("WORK_LIVE_ACTIVITY_NOTIFICATION")
        // The ended event's work cancels itself before it takes the notification away.
        settle { notifications.isEmpty() }
        assertEquals(emptyList<Notification>(), notifications)
    }
}
