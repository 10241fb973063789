/*
 * A startup hook that ignores the activity and has the manager schedule one refresh after the
 * manager's initial delay.
 */
package activities

import androidx.fragment.app.FragmentActivity
import app.liveactivity.LiveActivityManager
import startup.StartupHandler

/** The live activity's first refresh, enqueued as the app starts; the refresh hands the event on now to the notification. */
class LiveActivityHandler(private val manager: LiveActivityManager) : StartupHandler {
    override fun onStartup(activity: FragmentActivity) = manager.enqueueRefreshWork(LiveActivityManager.INITIAL_DELAY_MILLIS)
}
