/*
 * Declares a one-screen navigation graph whose route carries a notification id as a path argument,
 * and builds the details screen's view model from that argument. formatRoute fills the same
 * template the route path was built from, so a route made for a real id matches the registered
 * pattern. Show reads the argument back out of the bundle and hands it to Koin as the view model's
 * parameter.
 */
package com.belrelia.sdk.notifications.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsScreen
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The notifications plugin's graph: a notification's details, opened with its id. */
class NotificationNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root: String = "notifications"

    val notificationDetails: AxsNavigationParameterizedScreen<String> = object : AxsNavigationParameterizedScreen<String>() {
        private val ARG_ID = "id"
        // The template is built once; routePath fills it with the {id} placeholder and formatRoute
        // with the actual id, so both share the prefix route() gives.
        private val ROUTE_TEMPLATE = route("notification/%s")
        override val routePath = ROUTE_TEMPLATE.format("{$ARG_ID}")
        override val pathArgs = listOf(ARG_ID)

        override fun formatRoute(route: String, args: String) = RouteData(ROUTE_TEMPLATE.format(args))

        @Composable
        override fun Show(bundle: Bundle?) {
            // A missing bundle or argument gives an empty id rather than null, so the view model
            // is always built with a String.
            val id = bundle?.getString(ARG_ID).orEmpty()
            // parametersOf(id) is the notificationId the view model's Koin definition receives
            // first.
            NotificationDetailsScreen.Show(koinViewModel<NotificationDetailsViewModel> { parametersOf(id) })
        }
    }

    /**
     * The details screen is both where the graph starts and its only target.
     */
    override val startDestination get() = notificationDetails
    override val targets get() = listOf(notificationDetails)
}
