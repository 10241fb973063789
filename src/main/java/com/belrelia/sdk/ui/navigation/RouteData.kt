/*
 * With route "web/page" and the args url to "a" and title to null, the string is "web/page?url=a";
 * when no argument has a value, it is just the route.
 */
package com.belrelia.sdk.ui.navigation

/** A concrete route and its query arguments; arguments without a value are left out. */
class RouteData(val route: String, vararg val args: Pair<String, String?>) {
    override fun toString(): String {
        val query = args.filter { it.second != null }.joinToString("&") { "${it.first}=${it.second}" }
        return if (query.isEmpty()) route else "$route?$query"
    }
}
