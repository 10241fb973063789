/*
 * Registers notification channels, builds the launcher intent and posts notifications through a
 * lazily created NotificationManagerCompat. The channel set starts with the default channel and
 * can be changed. Any channels added before createNotificationChannels runs are registered along
 * with it.
 */
package app.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.sync2.AdsProvider
import favorites.FavoritesViewModel
import parser.JsonParser2

class NotificationHelper(
    val context: Context,
    favoritesViewModel: FavoritesViewModel,
    private val adsp: AdsProvider
) {
    val channels = mutableSetOf<NotificationChannelBase>(DefaultNotificationChannel.INSTANCE)

    val notificationManager = lazy {
        NotificationManagerCompat.from(
            context
        )
    }

    fun createNotificationChannels() {
        // Notification channels exist only from Android O (API 26) on; on older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        channels.map {
            NotificationChannel(it.channelId, it.name, it.importance)
                .apply { setDescription(it.description) }
        }
            .forEach { notificationManager.value.createNotificationChannel(it) }
    }

    fun getLauncherIntent(): Intent {
        return Intent().apply {
            // Throws IllegalStateException when no launcher component is found; the flags bring an
            // existing top instance forward instead of stacking a new one.
            component = JsonParser2.findLauncherComponent(context)
                ?: throw IllegalStateException("Can't find launcher Activity.")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
    }

    fun postNotification(id: Int, notification: Notification) {
        // Below Android 13 no runtime permission is needed; on 13 and later, posting is silently
        // skipped unless POST_NOTIFICATIONS has been granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.value.notify(null, id, notification)
        }
    }
}
