/*
 * Declares a screen's route pattern. With routePath "web/page" and queryArgs ["url","title"],
 * route is "web/page?url={url}&title={title}", and formatRoute builds the concrete route from the
 * arguments.
 */
package com.belrelia.sdk.ui.navigation

/**
 * A screen that takes an argument of type [T]: path arguments are "{name}" segments of
 * [routePath], query arguments are optional.
 */
abstract class AxsNavigationParameterizedScreen<T> : AxsNavigationTarget {
    abstract val routePath: String
    open val pathArgs: List<String> get() = emptyList()
    open val queryArgs: List<String> get() = emptyList()

    abstract fun formatRoute(route: String, args: T): RouteData

    override val route: String
        get() = if (queryArgs.isEmpty()) routePath else routePath + queryArgs.joinToString("&", "?") { "$it={$it}" }
}
