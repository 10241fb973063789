/*
 * Declares the account section as a navigation graph rooted at "account". It holds five screens
 * and two nested graphs, one for quick access and one for account settings. Each screen builds its
 * route by passing a short segment to the enclosing graph's route helper. While composing, each
 * screen gets its view model from Koin and passes it to the matching screen's Show. The
 * nestedGraphs list, the targets list and startDestination tell the base graph what this section
 * contains and where it opens.
 */
package com.belrelia.sdk.account.navigation

import theme.ThemeColors

import android.os.Bundle

import androidx.compose.runtime.Composable

import com.belrelia.sdk.account.ui.about.AboutScreen
import com.belrelia.sdk.account.ui.about.AboutViewModel
import com.belrelia.sdk.account.ui.landing.AccountScreen
import com.belrelia.sdk.account.ui.landing.AccountViewModel
import com.belrelia.sdk.account.ui.settings.app.AppSettingsScreen
import com.belrelia.sdk.account.ui.settings.app.AppSettingsViewModel
import com.belrelia.sdk.account.ui.settings.location.HomeLocationViewModel
import com.belrelia.sdk.account.ui.settings.location.LocationSettingsScreen
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsScreen
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.SystemUiState

import org.koin.androidx.compose.koinViewModel

/**
 * parentRoute is handed unchanged to AxsNavigationGraph and defaults to null when no parent is
 * given.
 */
internal class AccountNavigation(
    parentRoute: String? = null,
) : AxsNavigationGraph(parentRoute) {
    
    override val root: String = "account"
    
    /**
     * The lambda's parentRoute shadows the constructor parameter, so the child graph receives the
     * value nestedGraph supplies, not this class's own argument.
     */
    val quickAccess = nestedGraph { parentRoute -> QuickAccessNavigation(parentRoute) }
    val settings = nestedGraph { parentRoute -> AccountSettingsNavigation(parentRoute) }
    
    val account = object : AxsNavigationScreen() {
        // Qualified with this@AccountNavigation so that the enclosing graph's helper builds the
        // route, rather than a member of the screen object, whose own property is also named
        // route.
        override val route = this@AccountNavigation.route("root")
        @Composable
        override fun Show(bundle: Bundle?) {
            // koinViewModel runs during composition, so Koin resolves the view model for the
            // current ViewModelStoreOwner instead of this graph creating it.
            AccountScreen.Show(koinViewModel<AccountViewModel>())
        }
        // The landing screen overrides the system UI state to turn off both navigationBar and
        // fixedNavBar. Screens without an override keep the base class default.
        override fun getSystemUiState(colors: ThemeColors): SystemUiState {
            return SystemUiState(
                navigationBar = false,
                fixedNavBar = false,
            )
        }
    }
    
    val appSettings = object : AxsNavigationScreen() {
        override val route = this@AccountNavigation.route("appSettings")
        @Composable
        override fun Show(bundle: Bundle?) {
            AppSettingsScreen.Show(koinViewModel<AppSettingsViewModel>())
        }
    }
    
    val locationSettings = object : AxsNavigationScreen() {
        override val route = this@AccountNavigation.route("location")
        @Composable
        override fun Show(bundle: Bundle?) {
            LocationSettingsScreen.Show(koinViewModel<HomeLocationViewModel>())
        }
        // Unlike the landing screen, location settings turns navigationBar on while keeping
        // fixedNavBar false.
        override fun getSystemUiState(colors: ThemeColors): SystemUiState {
            return SystemUiState(
                navigationBar = true,
                fixedNavBar = false,
            )
        }
    }
    
    val notificationSettings = object : AxsNavigationScreen() {
        override val route = this@AccountNavigation.route("notificationSettings")
        @Composable
        override fun Show(bundle: Bundle?) {
            NotificationSettingsScreen.Show(koinViewModel<NotificationSettingsViewModel>())
        }
    }
    
    val about = object : AxsNavigationScreen() {
        override val route = this@AccountNavigation.route("about")
        @Composable
        override fun Show(bundle: Bundle?) {
            AboutScreen.Show(koinViewModel<AboutViewModel>())
        }
    }
    
    /**
     * Only quickAccess and settings are nested graphs here; every screen declared above is a plain
     * target.
     */
    override val nestedGraphs = listOf(
        quickAccess,
        settings,
    )
    
    /**
     * This list order differs from the declaration order, with locationSettings placed before
     * appSettings.
     */
    override val targets = listOf(
        account,
        locationSettings,
        appSettings,
        notificationSettings,
        about,
    )
    
    /**
     * account is the first entry in targets and also the screen this graph opens on.
     */
    override val startDestination = account
    
}
