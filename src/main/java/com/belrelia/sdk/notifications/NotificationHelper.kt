/*
 * Each post first makes sure the entry's channel exists, then builds and posts a notification that
 * is dismissed on tap. Reusing an id lets a later post replace an earlier one.
 */
package com.belrelia.sdk.notifications

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/** Posts the SDK's notifications through the system notification manager. */
class NotificationHelper(private val context: Context) {
    /**
     * Looked up on each access rather than held.
     */
    private val manager get() = NotificationManagerCompat.from(context)

    /** [style] adds to the builder before the notification is posted under [id]. */
    fun showNotification(
        title: String,
        channel: AxsNotificationChannel,
        content: String,
        id: Int,
        style: NotificationCompat.Builder.() -> Unit = {},
        contentIntent: PendingIntent? = null,
    ) {
        // Android treats creating a channel that already exists as an update of its name, so doing
        // this on every post keeps the channel present without duplicates.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channel.id, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(channel.title))
                .build(),
        )
        // The app's own icon is used as the small icon; style runs last, so it can override
        // anything set above it.
        val notification = NotificationCompat.Builder(context, channel.id)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .apply(style)
            .build()
        // Posting with an id that is already shown replaces that notification.
        manager.notify(id, notification)
    }

    fun cancelAll() = manager.cancelAll()
}
