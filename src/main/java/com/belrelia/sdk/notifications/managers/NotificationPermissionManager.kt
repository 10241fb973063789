/*
 * Reads the system's notifications-enabled setting once, at construction, and exposes it both as a
 * flow and as a plain check.
 */
package com.belrelia.sdk.notifications.managers

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.belrelia.sdk.auth.providers.NotificationPermissionStateProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the app may post notifications, as the system said when this manager was made. */
class NotificationPermissionManager(context: Context) : NotificationPermissionStateProvider {
    /**
     * Exposed as a read-only flow, and nothing in this class updates it after creation.
     */
    val notificationPermissionGranted: StateFlow<Boolean> =
        MutableStateFlow(NotificationManagerCompat.from(context).areNotificationsEnabled())

    override fun isPermissionGranted() = notificationPermissionGranted.value

    /**
     * The check compares the running version with the TIRAMISU API level, 33.
     */
    companion object {
        /** From Android 13 on, posting notifications takes a runtime permission. */
        fun notificationPermissionRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
}
