package com.belrelia.sdk.notifications.api

import com.belrelia.sdk.managers.AXSPendingResult

/** Where the device's push token is registered for the signed-in user. */
interface PushNotificationsRepository {
    /** The token last registered through this repository, if any. */
    val registeredToken: String?

    fun registerPushToken(token: String): AXSPendingResult<Unit>
}
