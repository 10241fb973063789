/*
 * Turns a graph description into Compose Navigation destinations, either nested inside another
 * builder through register or as a standalone NavHost through Show. Each target becomes a
 * composable destination at its route, with string arguments declared for parameterized screens.
 * Nested graphs register themselves under the same builder. Show gives the graph its own
 * NavController and provides the controller and navigator locals that screens read.
 */
package com.belrelia.sdk.ui.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

/**
 * A group of screens under one root. Screen routes come from [route] (parent route, root, then the
 * screen's path); nested graphs are built with this graph's path as their parent.
 */
abstract class AxsNavigationGraph(private val parentRoute: String? = null) : AxsNavigationTarget {
    abstract val root: String
    abstract val startDestination: AxsNavigationTarget
    abstract val targets: List<AxsNavigationTarget>
    open val nestedGraphs: List<AxsNavigationGraph> get() = emptyList()

    /**
     * With parentRoute "tickets" and root "web", path is "tickets/web", route("page") gives
     * "tickets/web/page", and the graph's own route is "tickets/web/graph".
     */
    private val path: String get() = parentRoute?.let { "$it/$root" } ?: root

    /** An empty [path] gives the graph's own path. */
    fun route(path: String): String = if (path.isEmpty()) this.path else "${this.path}/$path"

    /** The graph itself needs a route of its own: its start screen may use [path]. */
    override val route: String get() = "$path/graph"

    /**
     * The factory receives this graph's path as its parent, so every route of the nested graph
     * starts with it.
     */
    protected fun <G : AxsNavigationGraph> nestedGraph(create: (String?) -> G): G = create(path)

    /** This graph, with [other] joined as one more nested graph. */
    operator fun plus(other: AxsNavigationGraph): AxsNavigationGraph {
        val first = this
        // The joined graph keeps the first graph's parent, root, start and targets, while the
        // other graph keeps its own routes.
        return object : AxsNavigationGraph(first.parentRoute) {
            override val root = first.root
            override val startDestination = first.startDestination
            override val targets = first.targets
            /**
             * Graphs with the same route are dropped, and the first one is kept.
             */
            override val nestedGraphs = (first.nestedGraphs + other).distinctBy { it.route }
        }
    }

    fun register(builder: NavGraphBuilder) {
        builder.navigation(startDestination = startDestination.route, route = route) { registerContent(this) }
    }

    private fun registerContent(builder: NavGraphBuilder) {
        // Only the first target for each route is registered.
        targets.distinctBy { it.route }.forEach { target ->
            val parameterized = target as? AxsNavigationParameterizedScreen<*>
            val arguments = parameterized?.let { screen ->
                screen.pathArgs.map { navArgument(it) { type = NavType.StringType } } +
                    screen.queryArgs.map { navArgument(it) { type = NavType.StringType; nullable = true } }
            } ?: emptyList()
            builder.composable(target.route, arguments) { entry -> target.Show(entry.arguments) }
        }
        nestedGraphs.forEach { it.register(builder) }
    }

    @Composable
    override fun Show(navArgs: Bundle?) {
        val navController = rememberNavController()
        val controller = remember(navController) { AxsNavHostController(navController) }
        // A null direction is ignored; any other direction runs with this graph's controller as
        // its receiver.
        val navigator: Navigator = remember(controller) { { direction -> direction?.invoke(controller) } }
        CompositionLocalProvider(
            LocalAxsNavHostController provides controller,
            LocalNavigator provides navigator,
        ) {
            NavHost(navController, startDestination = startDestination.route, route = route) {
                registerContent(this)
            }
        }
    }
}
