/*
 * Backs a notifications inbox screen. Its state holds a flow of the manager's notifications, each
 * paired with the time elapsed since it was created. Incoming events lead to mark-as-read, delete
 * or reload, and each of these runs a manager request through the async loader in viewModelScope.
 * Only reload writes a loading state; mark-as-read and delete leave the screen state unchanged
 * here.
 */
package com.belrelia.sdk.account.ui.quickaccess.notifications

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class NotificationsViewModel(
    private val notificationManager: NotificationManager,
    private val timeProvider: TimeProvider,
    private val asyncLoader: AsyncLoader,
    private val messageQueue: MessageQueue
) : BaseViewModel<NotificationsContract.State, NotificationsContract.Event, UIEffect>() {

    override fun createInitialState(): NotificationsContract.State {
        // The current time is read each time the flow emits, not on a clock, so an emitted list
        // keeps the same postedAt values until the manager emits again.
        val mappedNotifications = notificationManager.notifications.map { notifications ->
            notifications.map { notification ->
                NotificationsContract.NotificationData(
                    data = notification,
                    postedAt = timeProvider.currentTime.timeSince(notification.createdAt)
                )
            }
        }

        return NotificationsContract.State(
            notifications = mappedNotifications
        )
    }

    override fun handleEvent(event: NotificationsContract.Event) {
        // The base class handles the event first, then it is dispatched here.
        super.handleEvent(event)

        when (event) {
            is NotificationsContract.Event.MarkAsRead -> markAsRead(event.notification)
            is NotificationsContract.Event.Delete -> deleteNotification(event.notification)
            is NotificationsContract.Event.Reload -> reload(event.manual)
        }
    }

    private fun markAsRead(notification: AXSInboxNotification) {
        // An already-read notification is skipped entirely, so no message is queued and no request
        // is made.
        if (notification.read) return

        // The message is sent in its own coroutine, apart from the request, so it is queued
        // whether or not marking succeeds.
        viewModelScope.launch { messageQueue.send(NotificationsContract.Message.NotificationMarkedAsRead(notification)) }

        asyncLoader.load(
            viewModelScope,
            data = { notificationManager.markNotificationAsRead(notification).execute() }
        )
    }

    private fun deleteNotification(notification: AXSInboxNotification) {
        asyncLoader.load(
            viewModelScope,
            data = { notificationManager.deleteNotification(notification).execute() }
        )
    }

    private fun reload(manual: Boolean) {
        // The manual flag goes into the Loading state, and the result then replaces it with either
        // Loaded or Error.
        asyncLoader.load(
            viewModelScope,
            data = { notificationManager.reloadNotifications().execute() },
            onLoadingStarted = {
                setState { copy(loadingState = NotificationsContract.LoadingState.Loading(manual)) }
            },
            onLoadingFinished = { result ->
                result.onSuccess {
                    setState { copy(loadingState = NotificationsContract.LoadingState.Loaded) }
                }
                result.onFailure { throwable ->
                    setState {
                        // A failure with a null message becomes an Error with an empty string.
                        copy(
                            loadingState = NotificationsContract.LoadingState.Error(
                                message = throwable.message.orEmpty()
                            )
                        )
                    }
                }
            }
        )
    }
}
