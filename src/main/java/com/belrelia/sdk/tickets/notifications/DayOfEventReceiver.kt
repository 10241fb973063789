/*
 * Receives the alarm broadcast that the scheduler sets and hands it to the injected scheduler,
 * which shows the upcoming notification and sets the next alarm.
 */
package com.belrelia.sdk.tickets.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.tickets.notifications.schedulers.DayOfEventNotificationScheduler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DayOfEventReceiver : BroadcastReceiver(), KoinComponent by AXSSdk {
    private val notificationScheduler: DayOfEventNotificationScheduler by inject()

    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        // The context and intent go unused; all state comes from the scheduler.
        notificationScheduler.showUpcomingNotification()
    }
}
