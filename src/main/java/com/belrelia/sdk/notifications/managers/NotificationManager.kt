/*
 * Inbox changes all take one path: on success, each repository call's list is written into the
 * state flow, so collectors of notifications see the service's latest inbox after any reload, mark
 * or delete. Count and push calls pass through untouched.
 */
package com.belrelia.sdk.notifications.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.notifications.api.PushNotificationsRepository
import com.belrelia.sdk.notifications.api.unified.NotificationInboxUnifiedRepository
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user's inbox ([notifications] holds it as the service last gave it) and the device's push registration. */
class NotificationManager internal constructor(
    private val inboxRepository: NotificationInboxUnifiedRepository,
    private val pushRepository: PushNotificationsRepository,
) {
    /**
     * Empty until the first successful call, and a failed call leaves the last list in place.
     */
    private val inbox = MutableStateFlow<List<AXSInboxNotification>>(emptyList())
    val notifications: StateFlow<List<AXSInboxNotification>> = inbox

    fun reloadNotifications(): AXSPendingResult<Unit> = update(inboxRepository.getNotifications())

    fun markNotificationAsRead(notification: AXSInboxNotification): AXSPendingResult<Unit> = update(inboxRepository.markAsRead(notification))

    fun deleteNotification(notification: AXSInboxNotification): AXSPendingResult<Unit> = update(inboxRepository.delete(notification))

    /** How many of the user's messages the service counts unread. */
    fun getUnreadCount(): AXSPendingResult<Int> = inboxRepository.getUnreadCount()

    /**
     * Delegates to the push repository with no change to the inbox.
     */
    fun registerForPushNotifications(token: String): AXSPendingResult<Unit> = pushRepository.registerPushToken(token)

    /**
     * The write happens inside mapCatching, so it runs only when the returned result executes and
     * only on success, and that result's value is Unit.
     */
    private fun update(result: AXSPendingResult<List<AXSInboxNotification>>) = result.mapCatching { inbox.value = it }
}
