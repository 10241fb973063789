/*
 * Makes an SDK plugin act as a navigation target by delegating Show, route and system UI state to
 * one merged graph.
 */
package com.belrelia.sdk.ui

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget

import theme.ThemeColors

import org.koin.core.module.Module

abstract class AxsSdkUIPlugin(modules: List<Module>) : AxsSdkPlugin(modules), AxsNavigationTarget {

    constructor(module: Module) : this(listOf(module))

    abstract val entryPoint: AxsNavigationGraph

    /**
     * The graph is rebuilt on every call: the plugin's own entry point comes first, then the
     * graphs of plugins added by use, then those of UI-plugin dependencies, all folded from left
     * to right with plus. The reduce cannot fail, because the list always holds entryPoint.
     */
    fun getTarget(): AxsNavigationGraph = (listOf(entryPoint) + additionalPlugins.map { it.getTarget() } + dependencies.filterIsInstance<AxsSdkUIPlugin>().map { it.getTarget() }).reduce { accumulator, axsNavigationTarget -> accumulator.plus(axsNavigationTarget) }

    @Composable
    override fun Show(navArgs: Bundle?) = getTarget().Show(navArgs)

    override val route: String
    get() = getTarget().route

    /**
     * A null destination gives false.
     */
    override fun matches(destination: NavDestination?): Boolean = route == destination?.route

    private val additionalPlugins = mutableListOf<AxsSdkUIPlugin>()

    fun use(plugin: AxsSdkUIPlugin) {
        additionalPlugins.add(plugin)
    }

    override fun getSystemUiState(colors: ThemeColors) = getTarget().getSystemUiState(colors)
}
