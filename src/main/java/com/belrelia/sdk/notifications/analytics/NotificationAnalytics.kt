/*
 * Both events send one payload: the notification's id and its age in whole hours at the moment of
 * tracking.
 */
package com.belrelia.sdk.notifications.analytics

import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.time.TimeProvider

/** A notification opened or deleted from its details, with how old it then was (whole hours). */
class NotificationAnalytics(private val tracker: AnalyticsTracker, private val timeProvider: TimeProvider) {
    fun notificationOpened(notification: AXSInboxNotification) = track("notification_opened", notification)

    fun notificationDeleted(notification: AXSInboxNotification) = track("notification_deleted", notification)

    /**
     * The age is truncated, so 90 minutes reports 1; a null result from timeSince reports 0.
     */
    private fun track(key: String, notification: AXSInboxNotification) = tracker.trackEvent(
        key, "notificationId" to notification.id,
        "ageHours" to (timeProvider.currentTime.timeSince(notification.createdAt)?.inWholeHours ?: 0L),
    )
}
