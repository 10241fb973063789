/*
 * The common contract for screens and graphs. matches compares the destination's route pattern,
 * placeholders included, with route, so a parameterized screen matches whatever arguments it was
 * opened with.
 */
package com.belrelia.sdk.ui.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import theme.ThemeColors

/** Something that can be navigated to: a screen or a whole graph. */
interface AxsNavigationTarget {
    val route: String

    @Composable
    fun Show(navArgs: Bundle?)

    fun matches(destination: NavDestination?): Boolean = destination?.route == route

    /** Null keeps the system bars as they are. */
    fun getSystemUiState(colors: ThemeColors): SystemUiState? = null
}
