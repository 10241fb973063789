package navigation

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R

/**
 * The screens' navigation in the activity's main graph: an item opens the screen of its type (the
 * maps so far), any other item a tile menu of its children.
 */
class AppNavigator(private val activity: Activity) : Navigator {
    private val navController get() = activity.findNavController(R.id.contentContainer)

    override fun navigateTo(request: NavigationRequest) =
        navController.navigate(request.destinationId, request.args, request.navOptions, request.navigatorExtras)

    override fun open(item: Item) = when (item.itemType) {
        "imagemap" -> navController.navigate(
            R.id.maps_nav_graph,
            bundleOf("item" to item, "navigationType" to NavigationType.Modal, "navigationParams" to null),
        )
        "interactivemap" -> navController.navigate(R.id.interactiveMapFragment, bundleOf("item" to item, "isFullScreen" to false))
        else -> navController.navigate(R.id.tileMenuFragment, bundleOf("item" to item))
    }

    override fun nav(fragment: Fragment, item: Item) = open(item)
}
