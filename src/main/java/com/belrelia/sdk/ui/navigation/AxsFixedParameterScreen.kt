/*
 * Builds both routes from one template. The route pattern fills the slots with "{name}"
 * placeholders, and a concrete route fills them with getParametersValues. With template "order/%s"
 * and argNames ["id"], the pattern is "order/{id}", and the values ["42"] give "order/42".
 */
package com.belrelia.sdk.ui.navigation

/**
 * A screen whose arguments fill the "%s" slots of [routeTemplate], in the order of [argNames].
 */
abstract class AxsFixedParameterScreen<T> : AxsNavigationParameterizedScreen<T>() {
    abstract val routeTemplate: String
    abstract val argNames: List<String>

    abstract fun getParametersValues(arg: T): List<String>

    override val routePath: String
        get() = routeTemplate.format(*argNames.map { "{$it}" }.toTypedArray())

    override val pathArgs: List<String>
        get() = argNames

    override fun formatRoute(route: String, args: T): RouteData =
        RouteData(routeTemplate.format(*getParametersValues(args).toTypedArray()))
}
