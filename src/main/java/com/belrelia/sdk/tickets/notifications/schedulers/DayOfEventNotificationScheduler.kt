/*
 * Declares the operations a day-of-event reminder scheduler must provide; how alarms and
 * notifications are made is left to the implementation.
 */
package com.belrelia.sdk.tickets.notifications.schedulers

/**
 * Schedules and shows the reminder notification for the user's next event day.
 */
abstract class DayOfEventNotificationScheduler {
    /** Starts following the order history and the notification permission. */
    abstract fun init()

    /** Drops the pending alarm and schedules the next one. */
    abstract fun reschedule()

    /**
     * Schedules the reminder for the next event day.
     */
    abstract fun scheduleUpcomingNotification()

    /** Removes the notifications already shown. */
    abstract fun clear()

    /** Shows the notification for the next event day, when there is one. */
    abstract fun showUpcomingNotification()
}
