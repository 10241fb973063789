/*
 * Navigates the activity's content NavHostFragment to one of two tutorial destinations, passing
 * the configuration through argument bundles. The nav controller is looked up afresh on each call.
 * awaitRoot lets callers wait until the tile menu is on the back stack before opening a tutorial.
 */
package tutorial

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.synotec.source.R
import com.synotec.source.tutorial.model.TutorialConfiguration
import com.synotec.source.tutorial.model.TutorialLayout
import com.synotec.source.tutorial.model.TutorialStyle
import kotlinx.coroutines.flow.first
import paging.PagingTutorialFragmentArgs
import popup.PopupTutorialFragmentArgs

/** Opens a tutorial over the main screen: a deck as the paging screen, another layout as a popup of its first page. */
class TutorialNavigation {
    /**
     * Fails with an exception if contentContainer holds no NavHostFragment.
     */
    private fun navController(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment).navController

    /** Waits until the root screen (the tile menu the splash goes to once the content is in) is on the back stack. */
    suspend fun awaitRoot(activity: FragmentActivity) {
        // first returns on the first back stack emission that contains the tile menu, at once if
        // it is already there, and otherwise suspends until cancelled.
        navController(activity).currentBackStack.first { stack -> stack.any { it.destination.id == R.id.tileMenuFragment } }
    }

    fun open(activity: FragmentActivity, configuration: TutorialConfiguration) = with(configuration) {
        if (layout == TutorialLayout.DECK) {
            navController(activity).navigate(R.id.pagingTutorialFragment, PagingTutorialFragmentArgs(this).toBundle())
        } else {
            // The popup receives only the first tutorial item, or null when the list is empty.
            val style = TutorialStyle(backgroundColor, cornerRadius, skipButtonTextColor, skipButtonTextColor, skipButtonBackgroundColor, cornerRadius, buttonTextColor)
            navController(activity).navigate(R.id.popupTutorialFragment, PopupTutorialFragmentArgs(style, tutorialItems.firstOrNull()).toBundle())
        }
    }
}
