/*
 * Builds the navigation graph rooted at "fanaccount". Its start destination is an empty entry
 * screen, and its one real destination is the parameterized fan account page. Both screens build
 * their routes through this graph's route function.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget

internal class FanAccountNavigation(parentRoute: String? = null): AxsNavigationGraph(parentRoute) {

    override val root: String = "fanaccount"

    // Start destination of the graph; it renders nothing itself.
    private val entry = object : AxsNavigationScreen() {
        override val route = route("entry")
        @Composable
        override fun Show(bundle: Bundle?) {
            // Nothing to do here!
        }
    }

    /**
     * Public so callers can navigate here with FanAccountArgs. Passing this graph makes the screen
     * build its route template through the same route function.
     */
    val fanAccount: AxsNavigationParameterizedScreen<FanAccountArgs> = FanAccountRouteScreen(this)

    override val targets: List<AxsNavigationTarget> = listOf(entry, fanAccount)
    override val startDestination: AxsNavigationScreen = entry
}
