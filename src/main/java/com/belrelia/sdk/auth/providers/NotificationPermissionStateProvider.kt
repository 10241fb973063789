package com.belrelia.sdk.auth.providers

import kotlinx.coroutines.flow.StateFlow

/** Whether the app may post notifications on this device. */
interface NotificationPermissionStateProvider {
    val notificationPermissionGranted: StateFlow<Boolean>
}
