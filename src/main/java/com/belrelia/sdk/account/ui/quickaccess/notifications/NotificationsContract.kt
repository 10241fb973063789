/*
 * Holds the notifications screen's state, the events it sends and the message it can post. The
 * state carries a flow of notifications, each with its age, and a loading state. The events ask to
 * mark a notification read, delete it or reload it. Reload's manual flag tells a user-started
 * reload from an automatic one.
 */
package com.belrelia.sdk.account.ui.quickaccess.notifications

import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlin.time.Duration

internal object NotificationsContract {
    /**
     * Starts with an empty list and Loaded, so the screen shows neither the loading text nor an
     * error until the state is replaced.
     */
    data class State(
        val notifications: Flow<List<NotificationData>> = flowOf(emptyList()),
        val loadingState: LoadingState = LoadingState.Loaded,
    ) : UIState

    /** A notification with how long ago it was posted (null when a time is not known). */
    data class NotificationData(
        val data: AXSInboxNotification,
        val postedAt: Duration?,
    )

    sealed class LoadingState {
        /** Manual tells a pull-to-refresh from an automatic reload. */
        data class Loading(val manual: Boolean) : LoadingState()
        object Loaded : LoadingState()
        /**
         * The message is shown as it stands, beside the screen's Retry button.
         */
        data class Error(val message: String) : LoadingState()
    }

    sealed class Event : UIEvent {
        data class MarkAsRead(val notification: AXSInboxNotification) : Event()
        data class Delete(val notification: AXSInboxNotification) : Event()
        data class Reload(val manual: Boolean) : Event()
    }

    sealed class Message : UIMessage {
        data class NotificationMarkedAsRead(val notification: AXSInboxNotification) : Message()
    }
}
