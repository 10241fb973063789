/*
 * Opens the startup tutorial at app start. In the activity's lifecycle scope the handler suspends
 * until the root screen is shown, fetches the startup tutorial configuration, opens it only when
 * the steps allow, and records it as shown straight afterwards.
 */
package walkthrough

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import common.ServiceFactory
import guide.TutorialSteps
import kotlinx.coroutines.launch
import startup.StartupHandler
import tutorial.TutorialNavigation

/** The startup tutorial: once the root screen shows, the root item's tutorial opens over it, if it was not shown before. */
class TutorialHandler(
    private val navigation: TutorialNavigation,
    private val steps: TutorialSteps,
    private val tutorials: ServiceFactory,
) : StartupHandler {
    override fun onStartup(activity: FragmentActivity) {
        // lifecycleScope cancels the wait if the activity is destroyed before the root appears.
        activity.lifecycleScope.launch {
            navigation.awaitRoot(activity)
            // With no startup tutorial configured, the coroutine ends and nothing opens.
            val configuration = tutorials.getStartupTutorial() ?: return@launch
            if (steps.shouldShow(configuration)) {
                navigation.open(activity, configuration)
                steps.onShown(configuration)
            }
        }
    }
}
