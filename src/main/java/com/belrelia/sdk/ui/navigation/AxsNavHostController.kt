/*
 * Wraps a NavHostController. Plain targets are reached by their route, and parameterized screens
 * by the route their formatRoute builds from the arguments. Going up may finish the hosting
 * activity.
 */
package com.belrelia.sdk.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController

/** Navigates between the SDK's targets on top of the Compose navigation controller. */
class AxsNavHostController(val navController: NavHostController) {

    fun navigate(target: AxsNavigationTarget) {
        navController.navigate(target.route)
    }

    fun <T> navigate(screen: AxsNavigationParameterizedScreen<T>, args: T) {
        navController.navigate(screen.formatRoute(screen.routePath, args).toString())
    }

    /**
     * With [safeNavigation] a screen that is already leaving (not resumed) is not popped twice;
     * with [allowActivityFinish] the activity is finished when there is nothing left to go back to.
     * A host's only screen goes nowhere: Navigation would start the activity again on the graph's
     * start when that screen is not it (the sign-in's log-in form).
     */
    fun navigateUp(allowActivityFinish: Boolean = false, safeNavigation: Boolean = false) {
        val entry = navController.currentBackStackEntry
        // An entry that is not resumed is already leaving, so a second up call, such as one from a
        // double tap, is ignored.
        if (safeNavigation && entry != null && entry.lifecycle.currentState != Lifecycle.State.RESUMED) return
        if (navController.previousBackStackEntry != null) navController.navigateUp()
        else if (allowActivityFinish) navController.context.findActivity()?.finish()
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, and gives null when the chain ends
     * without one.
     */
    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
