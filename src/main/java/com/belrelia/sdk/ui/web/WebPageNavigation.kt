/*
 * A one-screen graph for the web page, whose start and only target is a screen that takes all its
 * arguments as query arguments. formatRoute encodes the values into the route. Show reads them
 * back from the arguments bundle and passes them to the view model as Koin parameters.
 */
package com.belrelia.sdk.ui.web

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The SDK's in-app web page, opened with a url and an optional title and redirect url. */
class WebPageNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root: String = "web"

    val webPage: AxsNavigationParameterizedScreen<WebPageArgs> = object : AxsNavigationParameterizedScreen<WebPageArgs>() {
        private val ARG_URL = "url"
        private val ARG_TITLE = "title"
        private val ARG_REDIRECT = "redirect"
        private val ARG_HANDLE_ERRORS = "handleErrors"

        // With no parent route this is "web/page", and the declared route adds
        // "?url={url}&title={title}&redirect={redirect}&handleErrors={handleErrors}".
        override val routePath = this@WebPageNavigation.route("page")
        // Encoding stops characters such as "&" and "?" in a url from splitting the query, and a
        // null title or redirect is left out of the route.
        override val queryArgs = listOf(ARG_URL, ARG_TITLE, ARG_REDIRECT, ARG_HANDLE_ERRORS)

        // Navigation decodes the values it hands to Show.
        override fun formatRoute(route: String, args: WebPageArgs) = RouteData(
            routePath,
            ARG_URL to Uri.encode(args.url),
            ARG_TITLE to args.title?.let(Uri::encode),
            ARG_REDIRECT to args.appRedirectUrl?.let(Uri::encode),
            ARG_HANDLE_ERRORS to args.handleErrors.toString(),
        )

        @Composable
        override fun Show(bundle: Bundle?) {
            val url = bundle?.getString(ARG_URL) ?: ""
            val title = bundle?.getString(ARG_TITLE)
            val redirect = bundle?.getString(ARG_REDIRECT)
            // Only "true" or "false" parse; anything else, or a missing value, counts as false.
            val handleErrors = bundle?.getString(ARG_HANDLE_ERRORS)?.toBooleanStrictOrNull() ?: false
            WebPageScreen.Show(koinViewModel<WebPageViewModel> { parametersOf(url, title, redirect, handleErrors) })
        }
    }

    override val startDestination get() = webPage
    override val targets get() = listOf(webPage)
}

/**
 * The arguments a caller passes when navigating to webPage; only url has no default.
 */
data class WebPageArgs(
    val url: String,
    val title: String? = null,
    val appRedirectUrl: String? = null,
    val handleErrors: Boolean = false,
)
