/*
 * Routes to an order's details screen by the order number. The "orders/%s" template is filled two
 * ways: with an "{id}" placeholder for the declared route, and with the real number when
 * navigating. Show reads id back from the bundle and hands it to a Koin-created view model.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.account.ui.quickaccess.orders.details.OrderDetailsScreen
import com.belrelia.sdk.account.ui.quickaccess.orders.details.OrderDetailsViewModel
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

internal class OrderDetailsRouteScreen(navigation: QuickAccessNavigation): AxsNavigationParameterizedScreen<AXSPurchasedOrder>() {
    private val ROUTE_TEMPLATE = navigation.route("orders/%s")
    private val ARG_ID = "id"

    /**
     * For example, the template becomes ".../orders/{id}" here, while an order numbered 1234
     * formats to ".../orders/1234".
     */
    override val routePath = ROUTE_TEMPLATE.format("{$ARG_ID}")
    override val pathArgs = listOf(ARG_ID)

    override fun formatRoute(route: String, args: AXSPurchasedOrder): RouteData {
        // Only the order number travels in the route, so the details view model receives an id and
        // not the whole order object.
        return RouteData(ROUTE_TEMPLATE.format(args.number))
    }

    @Composable
    override fun Show(bundle: Bundle?) {
        // The "" default covers only a missing key. If the bundle itself is null, id stays null.
        val id = bundle?.getString(ARG_ID, "")

        val viewModel = koinViewModel<OrderDetailsViewModel> { parametersOf(id) }
        OrderDetailsScreen.Show(viewModel)
    }
}
