/*
 * Defines the navigation graph rooted at "events", with five parameterized screens: event, series,
 * artist and venue details, plus a purchase flow. Each screen turns its typed arguments into a
 * RouteData in formatRoute, and Show reads the same argument names back from the Bundle. Show then
 * resolves the matching view model through Koin in the current ViewModelStoreOwner's store,
 * passing the route values as Koin parameters, and renders the screen with it. The targets list
 * registers all five screens, and eventDetails is the start destination.
 */
package com.belrelia.sdk.events.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import org.koin.viewmodel.defaultExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.belrelia.sdk.events.ui.artist.ArtistDetailsScreen
import com.belrelia.sdk.events.ui.artist.ArtistDetailsViewModel
import com.belrelia.sdk.events.ui.event.EventDetailsScreen
import com.belrelia.sdk.events.ui.event.EventDetailsViewModel
import com.belrelia.sdk.events.ui.event.purchase.PurchaseFlowScreen
import com.belrelia.sdk.events.ui.event.purchase.PurchaseFlowViewModel
import com.belrelia.sdk.events.ui.series.SeriesDetailsScreen
import com.belrelia.sdk.events.ui.series.SeriesDetailsViewModel
import com.belrelia.sdk.events.ui.venue.VenueDetailsScreen
import com.belrelia.sdk.events.ui.venue.VenueDetailsViewModel
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEventSeries
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import com.belrelia.sdk.ui.navigation.SystemUiState
import java.net.URLDecoder
import java.net.URLEncoder
import org.koin.core.parameter.parametersOf
import org.koin.compose.currentKoinScope as currentScope
import theme.ThemeColors
import viewmodel.resolveViewModel

/**
 * parentRoute is handed to AxsNavigationGraph unchanged, and the class holds no state beyond the
 * screen objects below.
 */
class EventsNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {

  override val root: String = "events"

  /**
   * Each screen is an anonymous object, so its ARG_ and ROUTE_ constants are private to it and the
   * same names in other screens don't clash.
   */
  val eventDetails = object : AxsNavigationParameterizedScreen<EventArgs>() {
    private val ARG_ID = "id"
    private val ARG_TAGS = "tags"
    private val ROUTE_TEMPLATE = route("event/%s")
    // The template's %s is filled with the literal "{id}" placeholder to form the route pattern,
    // and formatRoute later fills the same %s with a real id. ARG_ID must therefore match the
    // Bundle key read in Show.
    override val routePath = ROUTE_TEMPLATE.format("{$ARG_ID}")
    override val pathArgs: List<String> = listOf(ARG_ID)
    override val queryArgs: List<String> = listOf(ARG_TAGS)

    // Tags travel as a query argument and are URL-encoded so characters such as spaces survive the
    // route: "rock pop" becomes "rock+pop". When tags is null, the Pair carries a null value.
    override fun formatRoute(route: String, args: EventArgs): RouteData {
      return RouteData(
        ROUTE_TEMPLATE.format(args.event.id),
        Pair(ARG_TAGS, args.tags?.let { URLEncoder.encode(it, "UTF-8") })
      )
    }

    // Hides the top navigation bar and keeps the screen non-fullscreen over the theme background.
    override fun getSystemUiState(colors: ThemeColors): SystemUiState {
      return SystemUiState(
        isTopNavShowing = false,
        isFullscreen = false,
        background = colors.background
      )
    }

    @Composable
    override fun Show(bundle: Bundle?) {
      // With a bundle but no id key this yields "", and with no bundle at all it yields null.
      // Either value is passed on as is.
      val id = bundle?.getString(ARG_ID, "")
      // Reverses the encoding done in formatRoute, so "rock+pop" is read back as "rock pop".
      val tags = bundle?.getString(ARG_TAGS)?.let { URLDecoder.decode(it, "UTF-8") }
      // Kept as a lambda so Koin builds the parameters only when it creates the view model, and
      // the values are handed over in the order id, then tags.
      val parameters = { parametersOf(id, tags) }
      // Throws IllegalStateException with this message when the composition has no
      // ViewModelStoreOwner, before any view model is resolved.
      val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
      }
      // Resolves the view model in the current owner's store, passing the route arguments
      val viewModel = resolveViewModel(
        EventDetailsViewModel::class,
        viewModelStoreOwner.viewModelStore,
        defaultExtras(viewModelStoreOwner),
        currentScope(),
        parameters
      )
      EventDetailsScreen.Show(viewModel)
    }
  }

  /**
   * With no getSystemUiState override, this screen keeps the base AxsNavigationParameterizedScreen
   * behaviour.
   */
  val seriesDetails = object : AxsNavigationParameterizedScreen<AXSEventSeries>() {
    private val ARG_ID = "id"
    private val ROUTE_TEMPLATE = route("series/%s")
    override val routePath = ROUTE_TEMPLATE.format("{$ARG_ID}")
    override val pathArgs: List<String> = listOf(ARG_ID)

    override fun formatRoute(route: String, args: AXSEventSeries): RouteData {
      return RouteData(ROUTE_TEMPLATE.format(args.id))
    }

    @Composable
    override fun Show(bundle: Bundle?) {
      // An empty string stands in for a missing id key, and null results when the bundle itself is
      // null.
      val id = bundle?.getString(ARG_ID, "")
      val parameters = { parametersOf(id) }
      val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
      }
      // Resolves the view model in the current owner's store, passing the route arguments
      val viewModel = resolveViewModel(
        SeriesDetailsViewModel::class,
        viewModelStoreOwner.viewModelStore,
        defaultExtras(viewModelStoreOwner),
        currentScope(),
        parameters
      )
      SeriesDetailsScreen.Show(viewModel)
    }
  }

  /**
   * The artist screen uses the same id-only route shape as the series and venue screens.
   */
  val artistDetails = object : AxsNavigationParameterizedScreen<AXSArtist>() {
    private val ARG_ID = "id"
    private val ROUTE_TEMPLATE = route("artist/%s")
    override val routePath = ROUTE_TEMPLATE.format("{$ARG_ID}")
    override val pathArgs: List<String> = listOf(ARG_ID)

    override fun formatRoute(route: String, args: AXSArtist): RouteData {
      return RouteData(ROUTE_TEMPLATE.format(args.id))
    }

    // Unlike the event and venue screens, the artist screen keeps the top navigation bar showing.
    override fun getSystemUiState(colors: ThemeColors): SystemUiState {
      return SystemUiState(
        isTopNavShowing = true,
        isFullscreen = false,
        background = colors.background
      )
    }

    @Composable
    override fun Show(bundle: Bundle?) {
      val id = bundle?.getString(ARG_ID, "")
      val parameters = { parametersOf(id) }
      val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
      }
      // Resolves the view model in the current owner's store, passing the route arguments
      val viewModel = resolveViewModel(
        ArtistDetailsViewModel::class,
        viewModelStoreOwner.viewModelStore,
        defaultExtras(viewModelStoreOwner),
        currentScope(),
        parameters
      )
      ArtistDetailsScreen.Show(viewModel)
    }
  }

  val venueDetails = object : AxsNavigationParameterizedScreen<AXSVenue>() {
    private val ARG_ID = "id"
    private val ROUTE_TEMPLATE = route("venue/%s")
    override val routePath = ROUTE_TEMPLATE.format("{$ARG_ID}")
    override val pathArgs: List<String> = listOf(ARG_ID)

    override fun formatRoute(route: String, args: AXSVenue): RouteData {
      return RouteData(ROUTE_TEMPLATE.format(args.id))
    }

    override fun getSystemUiState(colors: ThemeColors): SystemUiState {
      return SystemUiState(
        isTopNavShowing = false,
        isFullscreen = false,
        background = colors.background
      )
    }

    @Composable
    override fun Show(bundle: Bundle?) {
      val id = bundle?.getString(ARG_ID, "")
      val parameters = { parametersOf(id) }
      val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
      }
      // Resolves the view model in the current owner's store, passing the route arguments
      val viewModel = resolveViewModel(
        VenueDetailsViewModel::class,
        viewModelStoreOwner.viewModelStore,
        defaultExtras(viewModelStoreOwner),
        currentScope(),
        parameters
      )
      VenueDetailsScreen.Show(viewModel)
    }
  }

  /**
   * The purchase flow carries a URL as its path argument and a title as a query argument.
   */
  val purchaseFlow = object : AxsNavigationParameterizedScreen<PurchaseFlowArgs>() {
    private val ROUTE = route("purchase/%s")
    private val ARG_URL = "url"
    private val ARG_TITLE = "title"
    // The URL takes the place of an id here, so the route pattern has "{url}" as its single path
    // placeholder.
    override val routePath = ROUTE.format("{$ARG_URL}")
    override val pathArgs: List<String> = listOf(ARG_URL)
    override val queryArgs: List<String> = listOf(ARG_TITLE)

    override fun formatRoute(route: String, args: PurchaseFlowArgs): RouteData {
      return RouteData(
        ROUTE.format(URLEncoder.encode(args.url, "UTF-8")),
        Pair(ARG_TITLE, args.title)
      )
    }

    @Composable
    override fun Show(bundle: Bundle?) {
      // No default is given, so a missing url or title key gives null rather than "".
      val url = bundle?.getString(ARG_URL)
      val title = bundle?.getString(ARG_TITLE)
      val parameters = { parametersOf(url, title) }
      val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
      }
      // Resolves the view model in the current owner's store, passing the route arguments
      val viewModel = resolveViewModel(
        PurchaseFlowViewModel::class,
        viewModelStoreOwner.viewModelStore,
        defaultExtras(viewModelStoreOwner),
        currentScope(),
        parameters
      )
      PurchaseFlowScreen.Show(viewModel)
    }
  }

  /**
   * Lists all five screens of this graph. The out Any projection lets screens with different
   * argument types share one list.
   */
  override val targets: List<AxsNavigationParameterizedScreen<out Any>> = listOf(
    eventDetails,
    seriesDetails,
    artistDetails,
    venueDetails,
    purchaseFlow
  )

  /**
   * The graph opens on the event details screen.
   */
  override val startDestination: AxsNavigationParameterizedScreen<EventArgs> = eventDetails
}
