/*
 * Schedules and shows the day-of-event notification for an upcoming order, using an AlarmManager
 * alarm that fires DayOfEventReceiver. init starts two collectors, one on order history and one on
 * notification permission, and both call reschedule. reschedule cancels the current alarm and asks
 * DayOfEventManager for the next entry so that a new alarm can be set. When the alarm fires,
 * showUpcomingNotification posts the notification, marks the order as shown and schedules again,
 * so alarms run one after another. The manager is read in GlobalScope coroutines, so these methods
 * return before any alarm is set.
 */
package com.belrelia.sdk.tickets.notifications.schedulers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.belrelia.sdk.notifications.AxsNotificationChannel
import com.belrelia.sdk.notifications.NotificationHelper
import com.belrelia.sdk.notifications.managers.NotificationPermissionManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.managers.DayOfEventManager
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.notifications.DayOfEventReceiver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class SdkDayOfEventNotificationScheduler(
    private val context: Context,
    private val dayOfEventManager: DayOfEventManager,
    private val ordersManager: OrdersManager,
    private val notificationHelper: NotificationHelper,
    private val notificationPermissionManager: NotificationPermissionManager,
    private val intent: PendingIntent,
) : DayOfEventNotificationScheduler() {
    /**
     * Guards init so that the collectors start at most once per instance.
     */
    private var initialized = false
    private val jobs = mutableListOf<Job>()

    private val alarmManager: AlarmManager
        get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    override fun reschedule() {
        // Removes any alarm registered with the constructor's PendingIntent before a new one is
        // set.
        alarmManager.cancel(intent)

        scheduleUpcomingNotification()
    }

    override fun init() {
        if (initialized) return

        jobs.forEach { it.cancel() }

        val scope = GlobalScope

        jobs.add(
            scope.launch {
                // collectLatest drops the handling of an earlier emission when a newer one
                // arrives, and a null history is skipped.
                ordersManager.getOrderHistory().collectLatest { orderHistory ->
                    // When orderHistory changes, an update to the day-of-event notification may be needed
                    if (orderHistory != null) reschedule()
                }
            },
        )

        jobs.add(
            scope.launch {
                // Only a true value reschedules, so revoking permission leaves any existing alarm
                // in place.
                notificationPermissionManager.notificationPermissionGranted.collectLatest { granted ->
                    // When notification permission is enabled, update the day-of-event notification
                    if (granted) reschedule()
                }
            },
        )

        initialized = true
    }

    override fun scheduleUpcomingNotification() {
        // Unlike showUpcomingNotification, this checks only the granted flag.
        if (!notificationPermissionManager.notificationPermissionGranted.value) return

        val scope = GlobalScope

        scope.launch {
            // The pair holds the order in first and its event date in second, and null means there
            // is nothing to schedule.
            val nextDayOfEventData = dayOfEventManager.getDayOfEventForNotification()
            nextDayOfEventData?.let {
                val intent =
                    Intent(context.applicationContext, DayOfEventReceiver::class.java)

                // Android 12 and later require an explicit mutability flag on a PendingIntent, so
                // older versions get no flags.
                val intentFlags =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        0
                    }

                // Request code 0 and the same receiver intent give the same broadcast
                // PendingIntent on each call, so a later set replaces the earlier alarm.
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        context.applicationContext,
                        0,
                        intent,
                        intentFlags,
                    )

                // RTC_WAKEUP takes wall-clock milliseconds and wakes the device, and set() is
                // inexact on newer platforms.
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    nextDayOfEventData.second.date!!.time,
                    pendingIntent,
                )
            }
        }
    }

    override fun clear() {
        // Cancels notifications through the helper and leaves the alarm untouched.
        notificationHelper.cancelAll()
    }

    private fun showNotification(order: AXSOrder) {
        val content =
            context.getString(
                R.string.axs_upcoming_event_notification_message,
            )

        // The manager derives the notification id from the order.
        val notificationId = dayOfEventManager.getDayOfEventNotificationIdForOrder(order)

        notificationHelper.showNotification(
            title =
                context.getString(
                    R.string.axs_upcoming_event_notification_title,
                    order.event.title,
                ),
            channel = AxsNotificationChannel.DayOfEvent,
            content = content,
            id = notificationId,
            style = {
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(content),
                )
            },
            contentIntent = intent,
        )
    }

    /**
     * Permission is enforced only where the platform requires it; otherwise the granted flag is
     * ignored.
     */
    override fun showUpcomingNotification() {
        // Check if notifications are enabled
        if (NotificationPermissionManager.notificationPermissionRequired() &&
            !notificationPermissionManager.notificationPermissionGranted.value
        ) {
            return
        }

        val scope = GlobalScope

        scope.launch {
            val dayOfEventData = dayOfEventManager.getDayOfEventForNotification()
            if (dayOfEventData != null) {
                showNotification(dayOfEventData.first)
                // The order is marked shown before the next alarm is scheduled from what the
                // manager returns next.
                dayOfEventManager.saveDayOfEventNotificationAsShown(dayOfEventData.first)
                scheduleUpcomingNotification()
            }
        }
    }
}
