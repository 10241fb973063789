/*
 * Connects OrdersViewModel to the orders UI. It collects the model's state as Compose state, sends
 * UI events to setEvent, opens order details through the nav controller and reports the screen
 * view to analytics. Each callback sits in remember, keyed on what it uses, so it keeps the same
 * identity across recompositions until the model, navigator or analytics instance changes.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.account
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController as LocalNavController
import org.koin.compose.koinInject

internal object OrdersScreen: AxsScreen<OrdersViewModel> {
    @Composable
    override fun Show(model: OrdersViewModel) {
        val state by model.state.collectAsState()
        val navigator = LocalNavController.current

        val analytics = koinInject<AccountAnalytics>()
        // Because this flag is remembered, ordersScreenViewed is reported at most once while this
        // screen stays composed: if orderViewed is called with 3 and then with 5, only 3 is sent.
        var viewedEventSent by remember { mutableStateOf(false) }
        val setEvent = remember(model) { model::setEvent }
        UI(
            state = state,
            onEvent = setEvent,
            navigateBack = remember(navigator) { { navigator.navigateUp() } },
            navigateToOrder = remember(key1 = navigator) {
                { order: AXSPurchasedOrder -> navigator.navigate(AXSSdk.account.navigation.quickAccess.orderDetails, order) }
            },
            orderViewed = remember(key1 = analytics) {
                { ordersNumber ->
                    if(!viewedEventSent) {
                        // The flag is set before the analytics call, so any later call within this
                        // composition is skipped.
                        viewedEventSent = true
                        analytics.ordersScreenViewed(ordersNumber)
                    }
                }
            }
        )
    }
}
