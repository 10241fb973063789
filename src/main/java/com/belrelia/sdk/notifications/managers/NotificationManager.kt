package com.belrelia.sdk.notifications.managers

import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.notifications.api.InboxApi
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user's inbox: [notifications] holds it as the service last gave it. */
class NotificationManager internal constructor(private val api: InboxApi, private val authState: AuthStateManager) {
    private val inbox = MutableStateFlow<List<AXSInboxNotification>>(emptyList())
    val notifications: StateFlow<List<AXSInboxNotification>> = inbox

    fun reloadNotifications(): AXSPendingResult<Unit> = update { api.getNotifications(it) }

    fun markNotificationAsRead(notification: AXSInboxNotification): AXSPendingResult<Unit> =
        update { api.markAsRead(notification.id, it) }

    fun deleteNotification(notification: AXSInboxNotification): AXSPendingResult<Unit> =
        update { api.delete(notification.id, it) }

    private fun update(call: (AXSAccessToken?) -> AXSRequest<InboxApi.Inbox, AXSApiError>) =
        AXSPendingResult { call(authState.accessToken).execute().toResult().map { inbox.value = it.notifications } }
}
