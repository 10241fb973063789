/*
 * There are two yes/no questions about notifications, each with a stub that answers false. Code
 * given these stubs treats the user as neither permitted nor opted in.
 */
package com.belrelia.sdk.auth.providers

/** Whether the app may show notifications. */
interface NotificationPermissionStateProvider {
    fun isPermissionGranted(): Boolean
}

/** Whether the user opted in to the app's notifications. */
interface NotificationOptInStateProvider {
    fun isOptedIn(): Boolean
}

/** The host app tells nothing of its notification permission: not granted. */
class StubNotificationPermissionStateProvider : NotificationPermissionStateProvider {
    /**
     * This always answers false, whatever the device's real permission is.
     */
    override fun isPermissionGranted() = false
}

/** The host app tells nothing of its opt-in: not opted in. */
class StubNotificationOptInStateProvider : NotificationOptInStateProvider {
    /**
     * This always answers false, whatever the user chose.
     */
    override fun isOptedIn() = false
}
