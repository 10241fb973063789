package com.belrelia.sdk.account.ui.settings.notifications

import androidx.lifecycle.ViewModel
import com.belrelia.sdk.notifications.managers.NotificationPermissionManager

/** Whether the app may post notifications; the system's settings page changes it. */
internal class NotificationSettingsViewModel(permissionManager: NotificationPermissionManager) : ViewModel() {
    val notificationsAllowed = permissionManager.notificationPermissionGranted
}
