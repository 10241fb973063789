/*
 * Loads one notification as soon as the view model is created and again on Reload, and deletes it
 * on Delete. Both run through AsyncLoader on viewModelScope, so they stop with the view model. A
 * load clears the previous error when it starts, then either fills State through opened or puts
 * the failure's message into error.
 */
package com.belrelia.sdk.notifications.ui.notification

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.notifications.analytics.NotificationAnalytics
import com.belrelia.sdk.notifications.api.legacy.NotificationsLegacyApi
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsContract.Effect
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsContract.Event
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsContract.State
import kotlinx.coroutines.launch

/**
 * One notification, by [notificationId]: from the loaded inbox, else asked of the service (a push
 * names only the id). Opening an unread one marks it read; deleting it closes the screen.
 */
internal class NotificationDetailsViewModel(
    private val notificationId: String,
    private val notificationManager: NotificationManager,
    private val legacyApi: NotificationsLegacyApi,
    private val analytics: NotificationAnalytics,
    private val timeProvider: TimeProvider,
    private val asyncLoader: AsyncLoader,
    private val messageQueue: MessageQueue,
) : BaseViewModel<State, Event, Effect>() {

    init {
        // The first load starts when Koin builds the view model; no event is needed for it.
        load()
    }

    override fun createInitialState() = State()

    override fun handleEvent(event: Event) {
        when (event) {
            Event.Reload -> load()
            // Delete does nothing while no notification is loaded, since there is nothing to pass
            // to delete.
            Event.Delete -> currentState.notification?.let(::delete)
        }
    }

    private fun load() {
        // The inbox already held by the manager is searched first, and the legacy service is asked
        // only when no entry has the id; either way the outcome arrives as a Result.
        asyncLoader.load(
            viewModelScope,
            data = {
                notificationManager.notifications.value.firstOrNull { it.id == notificationId }?.let { Result.success(it) }
                    ?: legacyApi.getNotification(notificationId).execute().toResult()
            },
            onLoadingStarted = { setState { copy(error = null) } },
            onLoadingFinished = { result ->
                result.onSuccess { opened(it) }
                result.onFailure { setState { copy(error = it.message.orEmpty()) } }
            },
        )
    }

    private suspend fun opened(notification: AXSInboxNotification) {
        // postedAt is now minus createdAt, so a notification created three days ago gives three
        // days, and null when either time is missing. State is set before analytics and the read
        // request, so the screen can show the notification while that request runs.
        setState { copy(notification = notification, postedAt = timeProvider.currentTime.timeSince(notification.createdAt)) }
        analytics.notificationOpened(notification)
        // Only unread notifications are marked; the notification kept in State still has read =
        // false, as it is not copied with the new value.
        if (!notification.read) notificationManager.markNotificationAsRead(notification).execute()
    }

    /**
     * Success records analytics, posts NotificationDeleted and emits Close; failure keeps the
     * notification in State and shows the failure's message.
     */
    private fun delete(notification: AXSInboxNotification) {
        asyncLoader.load(
            viewModelScope,
            data = { notificationManager.deleteNotification(notification).execute() },
            onLoadingFinished = { result ->
                result.onSuccess {
                    analytics.notificationDeleted(notification)
                    // Launched on its own so Close is emitted without waiting for the queue to
                    // accept the message.
                    viewModelScope.launch { messageQueue.send(NotificationDetailsContract.Message.NotificationDeleted(notification)) }
                    setEffect { Effect.Close }
                }
                result.onFailure { setState { copy(error = it.message.orEmpty()) } }
            },
        )
    }
}
