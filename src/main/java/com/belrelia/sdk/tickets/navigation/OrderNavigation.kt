/*
 * Builds the orders navigation graph. It has two order-details screens, one normal and one for
 * upcoming orders, plus a donate screen and a refund screen. Every screen extends
 * OrderFixedParameterScreen, so the order's unique id goes into the route from an AXSOrder. When a
 * screen is shown, it takes the id back from the bundle and passes it to the view model that Koin
 * builds. orderDetailsRoute gives either the bare route template or, when an order is passed, the
 * route filled with that order's id.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.ui.order.OrderDetailsScreen
import com.belrelia.sdk.tickets.ui.order.OrderDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.donate.DonateScreen
import com.belrelia.sdk.tickets.ui.order.donate.DonateViewModel
import com.belrelia.sdk.tickets.ui.order.refund.RefundScreen
import com.belrelia.sdk.tickets.ui.order.refund.RefundViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.SystemUiState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import theme.ThemeColors

open class OrderNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {

    override val root: String = "orders/%s"

    /**
     * Each details screen works out its routeTemplate once, when the screen object is created. The
     * donate and refund getters instead rebuild their template on every read.
     */
    open val orderDetails: AxsNavigationParameterizedScreen<AXSOrder> = orderDetails(false)
    open val upcomingOrderDetails: AxsNavigationParameterizedScreen<AXSOrder> = orderDetails(true)

    private fun orderDetails(upcoming: Boolean): AxsNavigationParameterizedScreen<AXSOrder> =
        object : OrderFixedParameterScreen() {
            override val routeTemplate: String = orderDetailsRoute(upcoming)

            @Composable
            override fun Show(bundle: Bundle?) {
                val orderId = bundle?.orderId
                // The upcoming flag goes to the view model as well, so the two details screens
                // differ both in route and in view model input.
                val viewModel = koinViewModel<OrderDetailsViewModel> { parametersOf(orderId, upcoming) }

                OrderDetailsScreen.Show(viewModel)
            }

            override fun getSystemUiState(colors: ThemeColors): SystemUiState {
                return SystemUiState(statusBarColor = colors.systemBarColor)
            }
        }

    val donate = object : OrderFixedParameterScreen() {
        override val routeTemplate: String
            get() = "${this@OrderNavigation.root}/donate"
        @Composable
        override fun Show(bundle: Bundle?) {
            val orderId = bundle?.orderId
            val viewModel = koinViewModel<DonateViewModel> { parametersOf(orderId) }

            DonateScreen.Show(viewModel)
        }
    }

    val refund = object : OrderFixedParameterScreen() {
        override val routeTemplate: String
            get() = "${this@OrderNavigation.root}/refund"
        @Composable
        override fun Show(bundle: Bundle?) {
            val orderId = bundle?.orderId
            val viewModel = koinViewModel<RefundViewModel> { parametersOf(orderId) }

            RefundScreen.Show(viewModel)
        }
    }

    override val startDestination: AxsNavigationParameterizedScreen<AXSOrder>
        get() = orderDetails

    override val targets: List<AxsNavigationParameterizedScreen<AXSOrder>>
        get() = listOf(orderDetails, upcomingOrderDetails, refund, donate)

    fun orderDetailsRoute(upcoming: Boolean, order: AXSOrder? = null): String {
        val uniqueOrderId = order?.uniqueOrderId
        // Branch order matters here. The upcoming-with-order case has to come before plain
        // upcoming, or upcoming routes would never be filled. For example, upcoming true with an
        // order whose id is A1 formats route("upcoming") with A1, while upcoming true with no
        // order returns the template unchanged.
        return when {
            upcoming && uniqueOrderId != null -> {
                route("upcoming").format(uniqueOrderId)
            }

            upcoming -> {
                route("upcoming")
            }

            uniqueOrderId != null -> {
                route("").format(uniqueOrderId)
            }

            else -> {
                route("")
            }
        }
    }
}
