/*
 * Defines the "quick" navigation graph with three destinations: a notifications list, an orders
 * list, and an order details screen parameterized by an AXSPurchasedOrder. The notifications and
 * orders screens take no arguments and get their view models from Koin. Order details is built by
 * OrderDetailsRouteScreen with this graph passed in, so its route template is built through this
 * graph's route function.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsScreen
import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsViewModel
import com.belrelia.sdk.account.ui.quickaccess.orders.OrdersScreen
import com.belrelia.sdk.account.ui.quickaccess.orders.OrdersViewModel
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import org.koin.androidx.compose.koinViewModel

internal class QuickAccessNavigation(parentRoute: String? = null): AxsNavigationGraph(parentRoute) {

    override val root: String = "quick"

    /**
     * Public so callers can navigate straight to notifications without going through orders.
     */
    val notifications: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("notifications")

        @Composable
        override fun Show(bundle: Bundle?) {
            val viewModel = koinViewModel<NotificationsViewModel>()
            NotificationsScreen.Show(viewModel)
        }
    }

    val orders: AxsNavigationScreen = object : AxsNavigationScreen() {
        // This plain "orders" route and the details route "orders/{id}" share a prefix. The
        // details route has an extra segment, so the two stay distinct.
        override val route = route("orders")

        @Composable
        override fun Show(bundle: Bundle?) {
            val viewModel = koinViewModel<OrdersViewModel>()
            OrdersScreen.Show(viewModel)
        }
    }

    val orderDetails: AxsNavigationParameterizedScreen<AXSPurchasedOrder> = OrderDetailsRouteScreen(this)

    /**
     * The start destination is orders, not notifications, even though notifications comes first in
     * this list.
     */
    override val targets: List<AxsNavigationTarget> = listOf(notifications, orders, orderDetails)
    override val startDestination: AxsNavigationScreen = orders
}
