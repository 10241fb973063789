/*
 * Renders the venue details screen from the view model's state. It collects the venue loadable
 * and, once a venue has loaded, shows its details and paged events. Map, call, share and
 * navigation actions are turned into callbacks, and retry sends a Reload event to the view model.
 * The static helpers run the per-venue actions on an Android Context.
 */
package com.belrelia.sdk.events.ui.venue

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen
import com.belrelia.sdk.ui.utils.callTo
import com.belrelia.sdk.ui.utils.launchShareIntent
import com.belrelia.sdk.ui.utils.openMap
import kotlinx.coroutines.flow.filterIsInstance

object VenueDetailsScreen : AxsScreen<VenueDetailsViewModel> {

    @Composable
    override fun Show(model: VenueDetailsViewModel) {
        // The outer state is re-read on each emission, and every flow nested in it is collected
        // separately below.
        val state by model.state.collectAsState()
        val context = LocalContext.current
        val navigate = LocalNavigator.current
        // remember keeps one directions instance across recompositions, so onNavigate does not
        // create a new one each time.
        val navDirections = remember { VenueDetailsDirections() }
        val venueState by state.venueState.collectAsState()
        // Only loaded values pass, so the last loaded venue stays while reloading
        val loadedVenue by state.venueState
            .filterIsInstance<AxsLoadable.Loaded<AXSVenue>>()
            .collectAsState(null)
        // The loading flag is true only in the Loading state. The data stays null until the first
        // Loaded value, so a first load that does not succeed gives a false loading flag and no
        // venue.
        AxsLoadableScreen(
            venueState is AxsLoadable.Loading,
            loadedVenue?.data,
            { model.setEvent(VenueDetailsContract.Event.Reload) }
        ) { venue ->
            val eventsCount by state.eventsCount.collectAsState(0)
            // Map, call and share each build a new VenueDetailsContextCallback from the current
            // context with index 0, 1 or 2 and invoke it with the callback's argument. onNavigate
            // applies the given function to the remembered directions and passes the result to the
            // navigator.
            Loaded(
                venue = venue,
                events = state.events,
                eventsCount = eventsCount,
                onOpenVenueOnMap = { VenueDetailsContextCallback(context, 0).invoke(it) },
                onCall = { VenueDetailsContextCallback(context, 1).invoke(it) },
                onNavigate = { navigate(it(navDirections)) },
                onShareVenue = { VenueDetailsContextCallback(context, 2).invoke(it) }
            )
        }
    }

    // The retry, as VenueDetailsSupplier calls it.
    @JvmStatic
    fun reload(model: VenueDetailsViewModel): Any = model.setEvent(VenueDetailsContract.Event.Reload)

    // The venue's actions, as VenueDetailsContextCallback calls them.
    @JvmStatic
    fun openVenueMap(context: Context, venue: AXSVenue): Any = openMap(context, venue.location?.latitude, venue.location?.longitude, venue.location?.addressLine)

    /**
     * The phone string is passed unchanged to callTo, and its result is returned as Any.
     */
    @JvmStatic
    fun callVenue(context: Context, phone: String): Any = context.callTo(phone)

    /**
     * Only the venue's url is shared; the location and other fields play no part.
     */
    @JvmStatic
    fun shareVenue(context: Context, venue: AXSVenue): Any = launchShareIntent(context, venue.url)
}
