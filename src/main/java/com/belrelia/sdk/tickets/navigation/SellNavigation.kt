/*
 * Defines a navigation graph with a single screen, the sell screen, which is also its start. The
 * screen's route is built by route from a single %s placeholder. The screen's view model is
 * created by Koin with the order ID read from the navigation bundle.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsScreen
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** Listing an order's tickets for resale; the listing's own screen is ListingDetailsNavigation's. */
open class SellNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root: String = "sell"

    open val sell: AxsNavigationParameterizedScreen<AXSOrder> = object : OrderFixedParameterScreen() {
        override val routeTemplate: String = this@SellNavigation.route("%s")

        @Composable
        override fun Show(bundle: Bundle?) {
            // A missing bundle gives a null order ID, which is still passed to the view model.
            val orderId = bundle?.orderId
            SellTicketsScreen.Show(koinViewModel<SellTicketsViewModel> { parametersOf(orderId) })
        }
    }

    override val startDestination get() = sell
    override val targets get() = listOf(sell)
}
