/*
 * Turns FanAccountArgs into a route that carries the title and URL as named arguments, and turns
 * that route back into a screen. formatRoute URL-encodes the URL, and Show decodes it from the
 * bundle. Show then passes url and title to a Koin-created view model and renders the fan account
 * page.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.account.ui.fanaccount.FanAccountPageScreen
import com.belrelia.sdk.account.ui.fanaccount.FanAccountPageViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.net.URLDecoder
import java.net.URLEncoder

internal class FanAccountRouteScreen(navigation: FanAccountNavigation): AxsNavigationParameterizedScreen<FanAccountArgs>() {
    /**
     * The same template serves as routePath and as the base of each formatted route, so no path
     * placeholders are involved.
     */
    private val ROUTE_TEMPLATE = navigation.route("fanaccount")
    private val ARG_URL = "url" // Fan account page URL, URL-encoded in the route
    private val ARG_TITLE = "title"

    override val routePath = ROUTE_TEMPLATE
    override val queryArgs = listOf(ARG_TITLE, ARG_URL)

    /**
     * Encoding keeps characters such as ?, & or / inside the page URL from breaking the route's
     * own structure.
     */
    override fun formatRoute(route: String, args: FanAccountArgs): RouteData = RouteData(
        ROUTE_TEMPLATE,
        *arrayOf(
            ARG_TITLE to args.title,
            ARG_URL to URLEncoder.encode(args.url, "UTF-8")
        )
    )

    @Composable
    override fun Show(bundle: Bundle?) {
        // This decode reverses the encode in formatRoute. A null bundle or a missing key gives a
        // null url instead of an exception.
        val url = bundle?.getString(ARG_URL)?.let { URLDecoder.decode(it, "UTF-8") }
        val title = bundle?.getString(ARG_TITLE)

        // Koin passes url and then title, in that order, as the view model's injected parameters.
        val viewModel = koinViewModel<FanAccountPageViewModel> { parametersOf(url, title) }
        FanAccountPageScreen.Show(viewModel)
    }
}
