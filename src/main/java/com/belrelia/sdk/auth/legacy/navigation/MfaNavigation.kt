package com.belrelia.sdk.auth.legacy.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget

/**
 * The sign-in's extra steps (a code, a verified email, a renewed password). Their screens are not
 * in the tree (the sign-in screen holds the code step itself), so the graph has its start only.
 */
class MfaNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root = "mfa"

    private val start: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("")

        @Composable
        override fun Show(bundle: Bundle?) {}
    }

    override val startDestination: AxsNavigationTarget = start
    override val targets = listOf(start)
}
