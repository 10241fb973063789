/*
 * Checks that AxsNavigationGraph builds nested routes and passes typed arguments. A TicketsGraph
 * holds an OrderGraph, built from the parent route, and the SDK's WebPageNavigation. Both are
 * registered into a bare NavHostController, and the test navigates through AxsNavHostController.
 * It then reads the resulting route and back-stack arguments: a path argument, and web page
 * arguments whose url and title contain characters that routes treat specially.
 */
package com.belrelia.sdk.ui.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import org.robolectric.RuntimeEnvironment
import com.belrelia.sdk.ui.web.WebPageArgs
import com.belrelia.sdk.ui.web.WebPageNavigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AxsNavigationGraphTest {

    /**
     * root is a format string, so the parent route handed in by nestedGraph can be put in its
     * place. The asserted route shows it ending up as "tickets/orders/…".
     */
    private class OrderGraph(parentRoute: String?) : AxsNavigationGraph(parentRoute) {
        override val root = "orders/%s"
        val details = object : AxsFixedParameterScreen<String>() {
            override val routeTemplate get() = route("")
            override val argNames = listOf("orderId")
            // The one value fills the single argument name, orderId.
            override fun getParametersValues(arg: String) = listOf(arg)

            @Composable
            override fun Show(bundle: Bundle?) {}
        }
        override val startDestination get() = details
        override val targets get() = listOf(details)
    }

    private class TicketsGraph : AxsNavigationGraph() {
        override val root = "tickets"
        /**
         * nestedGraph passes the parent's route to the factory, which is how the child graph
         * learns its prefix.
         */
        val orders = nestedGraph { OrderGraph(it) }
        val web = nestedGraph { WebPageNavigation(it) }
        val home = object : AxsNavigationScreen() {
            override val route = route("")

            @Composable
            override fun Show(bundle: Bundle?) {}
        }
        override val nestedGraphs = listOf(orders, web)
        override val startDestination get() = home
        override val targets get() = listOf(home)
    }

    @Test
    fun screensOfNestedGraphsAreReachedWithTheirArguments() {
        val graph = TicketsGraph()
        val navController = NavHostController(RuntimeEnvironment.getApplication())
        // Compose destinations need ComposeNavigator on the controller before a graph using them
        // is set.
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        // The graph's route is the start destination, so navigation begins at its home screen.
        navController.graph = navController.createGraph(startDestination = graph.route, route = "host") { graph.register(this) }
        val controller = AxsNavHostController(navController)

        controller.navigate(graph.orders.details, "42")
        // The route template keeps the argument as a {orderId} placeholder after the nested
        // prefix.
        assertEquals("tickets/orders/{orderId}", navController.currentDestination?.route)
        assertEquals("42", navController.currentBackStackEntry?.arguments?.getString("orderId"))

        // Has '?', '&', '=', a space and '+', which the arguments must carry through unchanged.
        val url = "https://example.com/p?a=1&b=two words+more"
        controller.navigate(graph.web.webPage, WebPageArgs(url, title = "A & B"))
        val args = navController.currentBackStackEntry?.arguments
        assertEquals(url, args?.getString("url"))
        // '&' in the title survives as well.
        assertEquals("A & B", args?.getString("title"))
        // An argument that was not given comes back as null.
        assertEquals(null, args?.getString("redirect"))
    }
}
