/*
 * Holds two RemoteViews of the same layout, fills them with build, and assembles an ongoing
 * notification from them. The expanded view exists only when there is an up-next event. Callers
 * must call build on each view before reading notification, and set notifyAt for the shown time.
 */
package app.liveactivityview

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.liveactivity.LiveActivityChannel
import app.liveevent.LiveActivityEvent
import com.synotec.source.R

/**
 * The ongoing notification of the event on now and the one up next. Tapping it opens the app;
 * its dismiss button sends the dismiss broadcast.
 */
class LiveActivityNotification(
    private val context: Context,
    val liveEvent: LiveActivityEvent,
    val upNextEvent: LiveActivityEvent?,
    private val openAppIntent: PendingIntent,
    private val dismissIntent: PendingIntent,
    val backgroundImageUrl: String?
) {
    /**
     * Passed to setWhen; it stays 0 until the caller sets it.
     */
    var notifyAt: Long = 0L

    val baseContentView = RemoteViews(context.packageName, R.layout.notification_live_activity)

    /**
     * Null without an up-next event, so no expanded layout is set on the notification.
     */
    val expandedContentView: RemoteViews? =
        upNextEvent?.let { RemoteViews(context.packageName, R.layout.notification_live_activity) }

    /** Fills a content view with the events; the up-next line only shows in the expanded view. */
    fun build(view: RemoteViews) {
        view.setTextViewText(R.id.live_activity_artist, liveEvent.artist)
        view.setTextViewText(
            R.id.live_activity_details,
            listOfNotNull(liveEvent.startTime, liveEvent.endTime, liveEvent.location).joinToString(" · ")
        )
        // Both views use the same layout, so identity is what tells the expanded one apart; the
        // base view always hides the up-next line.
        val upNext = upNextEvent?.takeIf { view === expandedContentView }
        view.setViewVisibility(R.id.live_activity_up_next, if (upNext == null) View.GONE else View.VISIBLE)
        upNext?.let { view.setTextViewText(R.id.live_activity_up_next, "${it.startTime} ${it.artist}") }
        // Both views get the dismiss action.
        view.setOnClickPendingIntent(R.id.live_activity_dismiss, dismissIntent)
    }

    /**
     * A new Notification is built on each read. It is ongoing, so it can't be swiped away, and
     * alerts only once, so reposting an update makes no new alert.
     */
    val notification: Notification
        get() = NotificationCompat.Builder(context, LiveActivityChannel.channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setCustomContentView(baseContentView)
            .setCustomBigContentView(expandedContentView)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentIntent(openAppIntent)
            .setWhen(notifyAt)
            .setShowWhen(true)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
}
