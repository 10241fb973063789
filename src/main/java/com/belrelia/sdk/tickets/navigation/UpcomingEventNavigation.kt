/*
 * Navigation graph for upcoming events with a single parameterless screen, which is both its start
 * destination and its only target. That screen gets its UpcomingEventViewModel from Koin and sets
 * its own system bar colors.
 */
package com.belrelia.sdk.tickets.navigation

import theme.ThemeColors
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.tickets.ui.upcoming.UpcomingEventScreen
import com.belrelia.sdk.tickets.ui.upcoming.UpcomingEventViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.SystemUiState
import com.belrelia.sdk.ui.theme.AxsColors
import org.koin.androidx.compose.koinViewModel

internal class UpcomingEventNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root: String = "orders/upcoming"

    override val startDestination get() = upcomingEvent

    val upcomingEvent: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route: String = this@UpcomingEventNavigation.route("")

        @Composable
        override fun Show(bundle: Bundle?) {
            val viewModel = koinViewModel<UpcomingEventViewModel>()
            UpcomingEventScreen.Show(viewModel)
        }

        // The colors are fixed AxsColors values and ignore the colors parameter: Blue700 at 40%
        // alpha, then solid Blue800. The three flags are passed by position, so they must follow
        // the order of the SystemUiState constructor.
        override fun getSystemUiState(colors: ThemeColors): SystemUiState {
            return SystemUiState(
                false,
                false,
                true,
                AxsColors.Blue700.copy(alpha = 0.4f),
                AxsColors.Blue800,
            )
        }
    }

    override val targets: List<AxsNavigationScreen> get() = listOf(upcomingEvent)
}
