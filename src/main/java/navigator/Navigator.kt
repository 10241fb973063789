package navigator

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.synotec.source.R
import destinations.Destination
import destinations.ItemDestination
import destinations.NavOptionsDestination
import navigation.AppNavigator

/** The screens' navigation to a [Destination] in the activity's main graph. */
class Navigator(private val activity: Activity) {
    private val navController get() = activity.findNavController(R.id.contentContainer)

    operator fun invoke(destination: Destination) {
        when (destination) {
            // From the ticket flow, an item whose type opens the ticket landing opens past it: the menu of its children.
            is ItemDestination -> if (navController.currentDestination?.parent?.id == R.id.axs_nav_graph &&
                AppNavigator.directionsTo(destination.item).actionId == R.id.axs_nav_graph
            ) {
                navController.navigate(R.id.tileMenuFragment, bundleOf("item" to destination.item))
            } else {
                AppNavigator(activity).open(destination.item)
            }
            is NavOptionsDestination -> navController.popBackStack(
                destination.navOptions.popUpToId, destination.navOptions.isPopUpToInclusive(),
            )
        }
    }

    /** Leaves the event page for the screen it was opened from. */
    fun navigateToPresentsFromEventPage() {
        navController.navigateUp()
    }
}
