/*
 * Wraps each API request in a pending result and unwraps the inbox or count body, so callers
 * receive plain lists and numbers.
 */
package com.belrelia.sdk.notifications.api.unified

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.notifications.models.AXSInboxNotification

/** The signed-in user's inbox through the unified notifications API: each change answers with the inbox as it then is. */
class NotificationInboxUnifiedRepository(private val api: NotificationsUnifiedApi) {
    /**
     * This request is built here, so it carries the token current now, and executing the pending
     * result later or twice reuses that same request.
     */
    fun getNotifications() = inbox(api.getNotifications())

    fun markAsRead(notification: AXSInboxNotification) = inbox(api.markAsRead(notification.id))

    fun delete(notification: AXSInboxNotification) = inbox(api.delete(notification.id))

    /**
     * Here the request is built inside the block, so each execute picks up the token current at
     * that moment.
     */
    fun getUnreadCount(): AXSPendingResult<Int> = AXSPendingResult { api.getUnreadCount().execute().toResult().map { it.unread } }

    private fun inbox(request: AXSRequest<NotificationsUnifiedApi.Inbox, AXSApiError>) =
        AXSPendingResult { request.execute().toResult().map { it.notifications } }
}
