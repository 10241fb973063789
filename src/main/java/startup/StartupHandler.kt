/*
 * The contract for jobs run at app start, each given the starting activity.
 */
package startup

import androidx.fragment.app.FragmentActivity

/** One job that starts with the app: the app runs its handlers in turn, in the graph's order, as the main screen starts. */
interface StartupHandler {
    fun onStartup(activity: FragmentActivity)
}
