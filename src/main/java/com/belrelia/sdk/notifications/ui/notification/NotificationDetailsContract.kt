/*
 * Gathers the notification details screen's state, the events its buttons send, the one effect
 * that closes it and the message posted after a delete. The view model turns events into state
 * changes or the Close effect, and the screen only renders State and reacts to Close.
 */
package com.belrelia.sdk.notifications.ui.notification

import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlin.time.Duration

internal object NotificationDetailsContract {
    /** The notification once found (null while loading or after a failure), how long ago it was posted, a failure's message. */
    data class State(
        val notification: AXSInboxNotification? = null,
        val postedAt: Duration? = null,
        val error: String? = null,
    ) : UIState

    sealed class Event : UIEvent {
        object Reload : Event()
        object Delete : Event()
    }

    sealed class Effect : UIEffect {
        object Close : Effect()
    }

    /**
     * Posted to the message queue once a delete succeeds, carrying the deleted notification.
     */
    sealed class Message : UIMessage {
        data class NotificationDeleted(val notification: AXSInboxNotification) : Message()
    }
}
