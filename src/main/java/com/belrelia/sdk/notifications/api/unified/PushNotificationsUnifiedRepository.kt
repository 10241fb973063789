/*
 * Checks the notification permission when asked to register. If it is off, this fails at once
 * without sending a request; the token is remembered only after the service accepts it.
 */
package com.belrelia.sdk.notifications.api.unified

import com.belrelia.sdk.auth.providers.NotificationPermissionStateProvider
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.notifications.api.PushNotificationsRepository

/** The push token, registered through the unified notifications API; while the app may not post notifications it is not sent. */
class PushNotificationsUnifiedRepository(
    private val api: NotificationsUnifiedApi,
    private val permission: NotificationPermissionStateProvider,
) : PushNotificationsRepository {
    /**
     * Keeps the last accepted token, and a failed or refused registration leaves it unchanged.
     */
    override var registeredToken: String? = null
        private set

    /**
     * The permission is read when this method is called, not when the pending result runs.
     */
    override fun registerPushToken(token: String): AXSPendingResult<Unit> =
        if (!permission.isPermissionGranted()) AXSPendingResult.failure(IllegalStateException("Notifications are off on this device"))
        else AXSPendingResult { api.registerPushToken(token).execute().toResult().onSuccess { registeredToken = token } }
}
