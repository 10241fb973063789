/*
 * Declares a phone change graph of two screens that share one Compose screen. The first waits
 * after the email is sent and listens for the emailed link arriving as a new intent; the second
 * carries the link's cookie as a query argument. When a matching link arrives, the first navigates
 * to the second with the cookie. Both hand the view model the cookie, or null, as a Koin
 * parameter.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.account.ui.settings.account.phone.ChangePhoneNumberScreen
import com.belrelia.sdk.account.ui.settings.account.phone.ChangePhoneNumberViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.navigation.RouteData
import com.belrelia.sdk.ui.utils.OnNewIntent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Changing the account's phone number: the service emails a link to the account; the link opens
 * [confirm] with its cookie, which lets the account settings save a new number.
 */
class ChangePhoneNumberNavigation(
    parentRoute: String? = null,
) : AxsNavigationGraph(parentRoute) {

    override val root: String = "phone"

    val emailSent = object : AxsNavigationScreen() {
        override val route = this@ChangePhoneNumberNavigation.route("")
        @Composable
        override fun Show(bundle: Bundle?) {
            // Read during composition, so the intent callback can navigate later.
            val controller = LocalAxsNavHostController.current
            // The emailed link (…://account/phone?ost=…), opened while this step waits for it, comes
            // to the activity as a view intent.
            OnNewIntent { intent ->
                intent.data?.takeIf { it.host == "account" && it.path == "/phone" }?.getQueryParameter(ARG_COOKIE)
                    ?.let { controller.navigate(confirm, it) }
            }
            // Null, because no link has been opened yet.
            ChangePhoneNumberScreen.Show(koinViewModel<ChangePhoneNumberViewModel> { parametersOf(null) })
        }
    }

    /** The email's link: its argument is the cookie the service gave the link. */
    val confirm: AxsNavigationParameterizedScreen<String> = object : AxsNavigationParameterizedScreen<String>() {
        override val routePath = this@ChangePhoneNumberNavigation.route("confirm")
        override val queryArgs = listOf(ARG_COOKIE)
        // Puts the cookie under the query key, so the confirm screen's bundle holds it under that
        // name.
        override fun formatRoute(route: String, args: String) = RouteData(routePath, ARG_COOKIE to args)
        @Composable
        override fun Show(navArgs: Bundle?) {
            // A bundle without the key gives null, the same as the first step.
            ChangePhoneNumberScreen.Show(koinViewModel<ChangePhoneNumberViewModel> { parametersOf(navArgs?.getString(ARG_COOKIE)) })
        }
    }

    override val targets = listOf(emailSent, confirm)

    override val startDestination = emailSent

    /**
     * The one key used for the link's query, the confirm route and the bundle; changing it changes
     * all three.
     */
    private companion object {
        const val ARG_COOKIE = "ost"
    }
}
