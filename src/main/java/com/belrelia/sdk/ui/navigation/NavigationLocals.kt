/*
 * Both locals throw when they are read outside a provider such as AxsNavigationGraph.Show; because
 * they are static, a changed value recomposes everything below it.
 */
package com.belrelia.sdk.ui.navigation

import androidx.compose.runtime.staticCompositionLocalOf

/** The controller of the graph the screen is shown in. */
val LocalAxsNavHostController = staticCompositionLocalOf<AxsNavHostController> {
    error("No AxsNavHostController provided")
}

/** Runs a screen's directions on the current controller. */
val LocalNavigator = staticCompositionLocalOf<Navigator> {
    error("No Navigator provided")
}
