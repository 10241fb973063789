package navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R

/**
 * The screens' navigation on the activity's main nav host. An item opens the screen of its type
 * where the graph has one (the maps so far); other items are not opened here.
 */
class NavHostNavigator(private val activity: FragmentActivity) : Navigator {
    private val navController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment).navController

    override fun navigateTo(request: NavigationRequest) =
        navController.navigate(request.destinationId, request.args, request.navOptions, request.navigatorExtras)

    override fun open(item: Item) {
        when (item.itemType) {
            "imagemap" -> navController.navigate(
                R.id.maps_nav_graph,
                bundleOf("item" to item, "navigationType" to NavigationType.Modal, "navigationParams" to null),
            )
            "interactivemap" -> navController.navigate(R.id.interactiveMapFragment, bundleOf("item" to item, "isFullScreen" to false))
        }
    }

    override fun nav(fragment: Fragment, item: Item) = open(item)
}
