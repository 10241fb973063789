package navigator

import android.app.Activity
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
            is ItemDestination -> AppNavigator(activity).open(destination.item)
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
