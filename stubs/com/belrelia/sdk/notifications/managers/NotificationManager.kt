// Stand-in for the SDK's inbox notification manager, whose notifications service is not rebuilt
// here: the inbox stays empty and every call answers that the service is not available.
package com.belrelia.sdk.notifications.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NotificationManager {
    val notifications: StateFlow<List<AXSInboxNotification>> = MutableStateFlow(emptyList())

    fun reloadNotifications(): AXSPendingResult<Unit> = AXSPendingResult.failure(notAvailable())

    fun markNotificationAsRead(notification: AXSInboxNotification): AXSPendingResult<Unit> =
        AXSPendingResult.failure(notAvailable())

    fun deleteNotification(notification: AXSInboxNotification): AXSPendingResult<Unit> =
        AXSPendingResult.failure(notAvailable())

    private fun notAvailable() = AXSApiError().apply { setMessage("The notifications service is not available") }
}
