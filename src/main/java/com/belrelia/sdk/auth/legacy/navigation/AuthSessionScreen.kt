/*
 * Passes an AuthSession to a screen by keeping it in a map shared by every subclass, keyed by user
 * id, with only that id in the route.
 */
package com.belrelia.sdk.auth.legacy.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData

/**
 * A sign-in step's screen that takes the step's [AuthSession]. A session holds a temporary token,
 * so it is not put in the route: the route names its user and the session is kept here meanwhile.
 */
abstract class AuthSessionScreen : AxsNavigationParameterizedScreen<AuthSession>() {
    override val queryArgs = listOf(ARG_USER)

    override fun formatRoute(route: String, args: AuthSession): RouteData {
        // A later session for the same user replaces the earlier one.
        sessions[args.userId] = args
        return RouteData(route, ARG_USER to args.userId)
    }

    @Composable
    override fun Show(navArgs: Bundle?) {
        // With no user argument, or no session kept for it (the map lives only in memory), nothing
        // is shown.
        navArgs?.getString(ARG_USER)?.let { sessions[it] }?.let { Show(it) }
    }

    @Composable
    abstract fun Show(session: AuthSession)

    private companion object {
        const val ARG_USER = "user"
        val sessions = mutableMapOf<String, AuthSession>()
    }
}
