package navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import app.config.FallbackLinkEventsByNamesSetting
import app.config.FallbackLinkEventsByScheduleIdSetting
import util.StringConversions
import androidx.navigation.findNavController
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.axs.AxsAccountSignInActivity
import com.belrelia.sdk.ui.utils.launchInBrowser

/**
 * The screens' navigation in the activity's main graph: an item opens the screen of its item type
 * (the maps, or [ItemDestinations]), else a tile menu of its children.
 */
class AppNavigator(private val activity: Activity) : Navigator, Navigator2 {
    private val navController get() = activity.findNavController(R.id.contentContainer)

    override fun navigateTo(request: NavigationRequest) =
        navController.navigate(request.destinationId, request.args, request.navOptions, request.navigatorExtras)

    override fun open(item: Item) = navController.navigate(directionsTo(item))

    override fun nav(fragment: Fragment, item: Item) = open(item)

    override fun navigate(destination: NavigationType.ExternalUrl) = activity.launchInBrowser(destination.url)

    override fun navigateBack() {
        navController.navigateUp()
    }

    override fun handleUrlClick(urlString: String) = navigate(NavigationType.ExternalUrl(urlString))

    override fun selectEvent(item: Item) = open(item)

    override fun navigate(destination: NavigationType) {
        if (destination == NavigationType.Root) navController.popBackStack(R.id.tileMenuFragment, false) else navController.navigateUp()
    }

    fun navigateUp() = navController.navigateUp()

    /** A live stream's link opens in the app that shows it (the browser for a web link). */
    fun openLiveNow(fragment: Fragment, link: String) = fragment.requireContext().launchInBrowser(link)

    fun openInbox(fragment: Fragment) = navController.navigate(R.id.inboxFragment)

    /** The app's sign-in, which starts the SDK's. */
    fun openLogin(fragment: Fragment) =
        fragment.startActivity(Intent(fragment.requireContext(), AxsAccountSignInActivity::class.java))

    /** Opens an item of a list (the lineup's artists) shown as [navigationType]; an item with no screen here opens as a tile menu. */
    fun openItem(item: Item, navigationType: NavigationType, parent: Item?) =
        when (val destination = ItemDestinations.destinationOf(item)) {
            null, R.id.tileMenuFragment -> open(item)
            else -> navController.navigate(destination, screenArgs(destination, item, navigationType))
        }

    fun showUnsupportedContent(fragment: Fragment) =
        Toast.makeText(fragment.requireContext(), R.string.content_not_supported, Toast.LENGTH_SHORT).show()

    companion object {
        /** The screen an item opens and its arguments; a launch link naming an item opens it this way too. */
        fun directionsTo(item: Item): NavDirections = when (item.itemType) {
            "imagemap" -> ItemDirections(
                R.id.maps_nav_graph,
                bundleOf("item" to item, "navigationType" to NavigationType.Modal, "navigationParams" to null),
            )
            // Item type name assumed: the AXS ticket landing (its nested graph), in front of the item's children.
            "axsticketlanding" -> ItemDirections(R.id.axs_nav_graph, bundleOf("item" to item, "navigationType" to NavigationType.FullScreen))
            "interactivemap" -> ItemDirections(R.id.interactiveMapFragment, bundleOf("item" to item, "isFullScreen" to false))
            else -> when (val destination = ItemDestinations.destinationOf(item)) {
                null, R.id.tileMenuFragment -> ItemDirections(R.id.tileMenuFragment, bundleOf("item" to item))
                // A screen opened from a menu is shown full screen (assumed: the tree names no other type for it).
                else -> ItemDirections(destination, screenArgs(destination, item, NavigationType.FullScreen))
            }
        }

        /** The event page also takes whether it lists the item's events and the item's fallbacks for linking them. */
        private fun screenArgs(destination: Int, item: Item, navigationType: NavigationType) =
            bundleOf("item" to item, "navigationType" to navigationType).apply {
                if (destination != R.id.eventFragment) return@apply
                putBoolean("showEvents", true)
                putBoolean("linkEventsByNamesFallback", StringConversions.toBooleanOrNull(item.getExtraProperty(FallbackLinkEventsByNamesSetting.INSTANCE, null)) ?: false)
                putLong("fallbackLinkEventsByScheduleId", item.getExtraProperty(FallbackLinkEventsByScheduleIdSetting.INSTANCE, null)?.toLongOrNull() ?: -1L)
            }
    }

    /** A move to a main graph destination with its arguments. */
    private data class ItemDirections(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
