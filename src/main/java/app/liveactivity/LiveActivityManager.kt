/*
 * Drives an ongoing event notification. refreshEvents fetches events off the main thread and hands
 * them, with the time and settings, to the data source on Main. showLiveNotification builds or
 * reuses a cached notification for a live and up-next event pair, posts it under one fixed id, and
 * queues a delayed follow-up worker carrying both events. cancelNotification removes the pending
 * follow-up, the posted notification and the cache. Both background jobs use unique names with
 * REPLACE, so at most one of each is pending.
 */
package app.liveactivity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.protobuf.l0_2
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.appearance.BackgroundImageUrlKey
import app.sync2.AdsProvider
import app.config.NotificationBackgroundColorKey
import dispatch.DispatcherProvider
import app.ids.NotificationIds
import app.liveactivityview.LiveActivityNotification
import app.liveevent.LiveActivityEvent as LiveEvent
import app.notification.NotificationHelper
import app.session2.SessionEventHub
import app.sync2.ProductRepository
import com.belrelia.sdk.time.TimeProvider
import com.synotec.source.liveactivity.app.LiveActivityBroadcastReceiver
import com.synotec.source.liveactivity.app.LiveActivityNotificationWorker
import com.synotec.source.liveactivity.app.LiveActivityWorker
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class LiveActivityManager(
    private val context: Context,
    private val dataSource: DataSource,
    private val settingsStore: ProductRepository,
    private val settings: AdsProvider,
    private val eventStore: DispatcherProvider,
    private val refreshNotifier: SessionEventHub,
    private val timeProvider: TimeProvider,
    private val workManager: WorkManager,
    private val notificationHelper: NotificationHelper
) {
    /**
     * Reused while the live and up-next events stay equal; cleared by cancelNotification so the
     * next show builds afresh.
     */
    var cachedNotification: LiveActivityNotification? = null

    // Fixed id of the live activity notification
    private val notificationId: Int = Int.MAX_VALUE - abs(NotificationIds.baseId) - abs(344633403)

    private val coroutineScope = CoroutineScope(SupervisorJob())

    /**
     * The channel is added before channels are created, so it exists before anything is posted.
     */
    init {
        notificationHelper.channels.add(LiveActivityChannel)
        notificationHelper.createNotificationChannels()
    }

    /**
     * Must be called from a coroutine; the time is read before fetching, so applyEvents gets the
     * refresh start time rather than the time the fetch finished.
     */
    suspend fun refreshEvents() {
        val time = timeProvider.getCurrentTimeInMillis()
        val settings = this.settings
        val liveEvents = withContext(Dispatchers.IO) {
            dataSource.fetchEvents()
        }

        // Return to Main Thread
        withContext(Dispatchers.Main) {
            dataSource.applyEvents(liveEvents, time, settings)
        }
    }

    /**
     * Negative delays are clamped, e.g. -500 becomes 0 and runs at once; REPLACE drops any
     * still-pending refresh.
     */
    fun enqueueRefreshWork(delay: Long) {
        val request = OneTimeWorkRequestBuilder<LiveActivityWorker>()
            .setConstraints(Constraints.NONE)
            .setInitialDelay(if (delay < 0) 0L else delay, TimeUnit.MILLISECONDS)
            .build()
        workManager.enqueueUniqueWork(
            "WORK_LIVE_ACTIVITY",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    fun showLiveNotification(liveEvent: LiveEvent, upNextEvent: LiveEvent?) {
        val configStore = settings
        val colorHex = configStore.getDomainSetting(NotificationBackgroundColorKey.INSTANCE, null)
        // A missing or non-integer setting, e.g. "abc", ends the call here, so nothing is posted
        // and no follow-up is scheduled; surrounding spaces are trimmed first, so " 12 " gives 12.
        val colorInt = colorHex?.trim()?.toIntOrNull() ?: return

        // The cache is used only if both events are equal, including both up-next events being
        // null; otherwise new intents and a new notification are built and cached.
        val notification = cachedNotification
            ?.takeIf {
                it.liveEvent == liveEvent
                        && it.upNextEvent == upNextEvent
            } ?:
        run {
            val deepLinkIntent = notificationHelper.getLauncherIntent()
            deepLinkIntent.putExtra("INTERNAL_ITEM_URL_KEY", "internal://$colorInt")
            // Request code 0 with FLAG_UPDATE_CURRENT means each rebuild updates the extras of the
            // same pending intent rather than adding one.
            val openAppIntent = PendingIntent.getActivity(
                notificationHelper.context,
                0,
                deepLinkIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val receiverIntent = Intent(context, LiveActivityBroadcastReceiver::class.java)
            receiverIntent.putExtra("EXTRA_EVENT_ITEM", liveEvent.itemId)
            val viewIntent = PendingIntent.getBroadcast(
                context,
                0,
                receiverIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            LiveActivityNotification(
                context,
                liveEvent,
                upNextEvent,
                openAppIntent,
                viewIntent,
                configStore.getDomainSetting(BackgroundImageUrlKey, null)
            )
        }.also {
            cachedNotification = it
        }

        // Stamped on every call, even when the cached notification is reused.
        notification.notifyAt = timeProvider.getCurrentTimeInMillis()
        notification.build(notification.baseContentView)
        // The expanded view is optional and built only when present.
        notification.expandedContentView?.let { notification.build(it) }
        // Reusing the fixed id replaces any notification already shown.
        notificationHelper.postNotification(notificationId, notification.notification)

        workManager.run {
            val inputData = Data.Builder()
            l0_2.I(inputData, "LIVE_EVENT", liveEvent)
            // The up-next key is omitted when there is no up-next event.
            if (upNextEvent != null) {
                l0_2.I(inputData, "UP_NEXT_EVENT", upNextEvent)
            }
            val request = OneTimeWorkRequestBuilder<LiveActivityNotificationWorker>()
                .setConstraints(Constraints.NONE)
                .setInputData(inputData.build())
                .setInitialDelay(NOTIFICATION_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .build()
            // REPLACE drops any earlier follow-up, so only the latest event pair is carried, 15
            // seconds after this post.
            enqueueUniqueWork(
                "WORK_LIVE_ACTIVITY_NOTIFICATION",
                ExistingWorkPolicy.REPLACE,
                request
            )
        }
    }

    fun cancelNotification() {
        workManager.cancelUniqueWork(
            "WORK_LIVE_ACTIVITY_NOTIFICATION"
        )
        notificationHelper.notificationManager.value.cancel(null, notificationId)
        cachedNotification = null
    }

    companion object {
        val INITIAL_DELAY_MILLIS: Long = TimeUnit.SECONDS.toMillis(10)
        val RETRY_DELAY_MILLIS: Long = TimeUnit.SECONDS.toMillis(30)
        /**
         * Values are in milliseconds: 10000, 30000 and 15000.
         */
        val NOTIFICATION_DELAY_MILLIS: Long = TimeUnit.SECONDS.toMillis(15)
    }
}
