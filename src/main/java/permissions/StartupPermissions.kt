package permissions

import android.Manifest
import android.os.Build

/** The runtime permissions the app asks for at start: notifications, where the system asks for them. */
object StartupPermissions {
    val request: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else emptyArray()
}
