/*
 * Decides whether to show or clear the live-event notification. It reads a live event and an
 * optional up-next event from the worker input, then checks whether the live event's item is a
 * favorite. The notification is shown only for a favorite event that has not ended at the current
 * time; otherwise it is cancelled.
 */
package com.synotec.source.liveactivity.app

import app.liveactivity.LiveActivityManager
import dispatch.DispatcherProvider
import com.belrelia.sdk.time.TimeProvider
import android.content.Context
import androidx.glance.appwidget.protobuf.l0_2
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sync2.ProductRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.runBlocking
import ra.hasEnded

@HiltWorker
class LiveActivityNotificationWorker @AssistedInject constructor(
    private val manager: LiveActivityManager,
    private val favoritesRepository: ProductRepository,
    private val timeProvider: TimeProvider,
    private val dispatchers: DispatcherProvider,
    @Assisted context: Context,
    @Assisted private val params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val liveEvent = l0_2.C(KEY_LIVE_EVENT, params.inputData)

        // With no live event there is nothing to act on, so the work fails without touching the
        // notification.
        if (liveEvent == null) return Result.failure()

        // The up-next event may be null and is passed on unchanged.
        val nextEvent = l0_2.C(KEY_NEXT_LIVE_EVENT, params.inputData)

        val isFavorite = runBlocking(dispatchers.io) {
            favoritesRepository.isFavorite(productId = liveEvent.itemId)
        }

        // Both branches return success, so an ended or non-favorite event counts as handled, not
        // as a retryable error.
        return if (isFavorite && !hasEnded(liveEvent, timeProvider.getCurrentTimeInMillis())) {
            manager.showLiveNotification(
                liveEvent = liveEvent,
                upNextEvent = nextEvent
            )
            Result.success()
        } else {
            manager.cancelNotification()
            Result.success()
        }
    }

    companion object {
        private const val KEY_LIVE_EVENT = "LIVE_EVENT"
        private const val KEY_NEXT_LIVE_EVENT = "UP_NEXT_EVENT"
    }
}
