/*
 * Checks the day-of-event reminder from start to finish, using the SDK's own Koin container. A
 * signed-in user's orders are loaded first. The scheduler then sets an alarm at local midnight of
 * the nearest event day. Firing the receiver posts a notification titled for that event and moves
 * the alarm on to the following order's day. The scheduler and receiver finish their work later
 * than the call that starts it, so every result is polled through waitFor. stop tears the
 * container down after each test.
 */
package com.belrelia.sdk.tickets.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.notifications.schedulers.DayOfEventNotificationScheduler
import java.time.Instant
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Through AXSSdk's container, as the app's start loads it and the receiver resolves its scheduler. */
@RunWith(RobolectricTestRunner::class)
class DayOfEventReceiverTest {
    /**
     * Wraps the global Koin of AXSSdk, so the test reaches the same registrations the receiver
     * resolves when it runs.
     */
    private val sdk = AxsServices(AXSSdk.getKoin())
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Robolectric shadows of the system services; the test reads what the code under test posted
     * and scheduled from these, never from the code itself.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    @After
    fun stop() = sdk.stop()

    @Test
    fun theAlarmIsSetForTheNextEventDayAndTheReceiverRemindsOfIt() {
        sdk.signIn()
        // The orders are loaded before scheduling so the scheduler has event days to choose from;
        // getOrThrow turns a failed load into a test failure.
        runBlocking { sdk.get<OrdersManager>().load().getOrThrow() }

        sdk.get<DayOfEventNotificationScheduler>().scheduleUpcomingNotification()
        // The trigger time is compared with midnight of the event's day in the default time zone,
        // computed by startOfDay.
        assertEquals(startOfDay("2031-07-12T18:00:00Z"), waitFor { alarms.nextScheduledAlarm?.triggerAtMs })

        // An empty Intent: the receiver is expected to work out which event to announce without
        // any extras.
        DayOfEventReceiver().onReceive(context, Intent())
        val reminder = waitFor { notifications.allNotifications.singleOrNull() }
        assertEquals("The Lanterns at Harbour Field is today", reminder.extras.getString(Notification.EXTRA_TITLE))
        // Once shown, the order's day is done with: the alarm moves on to the next order's event day.
        assertEquals(startOfDay("2031-09-20T19:00:00Z"), waitFor { alarms.nextScheduledAlarm?.triggerAtMs?.takeIf { it != startOfDay("2031-07-12T18:00:00Z") } })
    }

    /**
     * Drops the time of day from the instant in the JVM's default zone. For example, with a UTC
     * default, 18:00Z becomes 00:00:00.000 of the same day, in epoch milliseconds.
     */
    private fun startOfDay(instant: String) = Calendar.getInstance().apply {
        time = Date.from(Instant.parse(instant))
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    // The scheduler works on its own coroutines.
    private fun <T : Any> waitFor(value: () -> T?): T {
        // Up to 100 reads 50 ms apart, about five seconds in all. A final read follows, and
        // checkNotNull throws IllegalStateException "Nothing came" if it is still null.
        repeat(100) {
            value()?.let { return it }
            Thread.sleep(50)
        }
        return checkNotNull(value()) { "Nothing came" }
    }
}
