/*
 * Turns the orders state into the screen and sends every action out through callbacks. Search text
 * and reloads become OrdersContract events, a tapped order goes to navigateToOrder, and the back
 * button goes to navigateBack. The query, the loading state and the filtered orders are three
 * separate flows of the state. What to show is chosen from them in a fixed order of priority. The
 * pull-to-refresh indicator follows only manualReloading, so it spins for reloads the user starts
 * and not for the first load.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.tickets.models.PurchasedOrderHistory
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/**
 * The user's orders: a search field, then each order's event, number and tickets (a tap opens the
 * order); placeholder rows while the first orders load, a retry when they could not be loaded.
 * Pulling the list down reloads it. [orderViewed] gets the count of orders once they are loaded.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun UI(
    state: OrdersContract.State,
    onEvent: (OrdersContract.Event) -> Unit,
    navigateBack: () -> Unit,
    navigateToOrder: (AXSPurchasedOrder) -> Unit,
    orderViewed: (Int) -> Unit,
) {
    val query by state.query.collectAsState()
    // Until the loading flow emits, it counts as Idle; with no orders yet, that falls through to
    // the last branch of the when below.
    val loading by state.loadingState.collectAsState(AxsLoadable.Idle<Any?>())
    val orders by state.orders.collectAsState(emptyList())
    // The history is taken only from a Loaded whose data is a PurchasedOrderHistory; any other
    // state or data gives null.
    val loaded = (loading as? AxsLoadable.Loaded<*>)?.data as? PurchasedOrderHistory
    // Keyed on the loaded history, so orderViewed runs once per distinct history and not on
    // recomposition. It gets the full history's count, not the count left by the search: 12 orders
    // with 3 matching still report 12.
    loaded?.let { LaunchedEffect(it) { orderViewed(it.orders.size) } }
    // The refreshing flag is manualReloading, and a pull sends a manual Reload.
    val refresh = rememberPullRefreshState(state.manualReloading, { onEvent(OrdersContract.Event.Reload(manual = true)) })

    ToolbarScreenLayout(title = "Orders", showBackButton = true, onBack = navigateBack) {
        TextField(
            value = query,
            onValueChange = { onEvent(OrdersContract.Event.Search(it)) },
            leadingIcon = ComposableSingletonsOrdersScreenKt.`lambda-2`,
            placeholder = { Text("Search orders") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
        Box(Modifier.fillMaxSize().pullRefresh(refresh)) {
            // Checked in order. Any listed orders win, even while the loading state is Failed. The
            // error shows only when nothing is listed. A loaded but empty result shows the empty
            // text. Idle or Loading with nothing listed falls to the last branch.
            when {
                orders.isNotEmpty() -> LazyColumn(Modifier.fillMaxSize()) {
                    // Keyed by order number, which must be unique within the list or LazyColumn
                    // throws.
                    items(orders, key = { it.number }) { order ->
                        Column(Modifier.fillMaxWidth().clickable { navigateToOrder(order) }.padding(16.dp)) {
                            // An order with no event shows an empty title line.
                            Text(order.event?.title.orEmpty())
                            Text("Order ${order.number}")
                            Text("${order.ticketsCount} tickets")
                        }
                    }
                }
                loading is AxsLoadable.Failed -> Column(Modifier.padding(16.dp)) {
                    // loading is a delegated property, so the when's type check gives no smart
                    // cast here and the value is cast again.
                    Text((loading as AxsLoadable.Failed).e.message ?: "The orders could not be loaded")
                    Button(onClick = { onEvent(OrdersContract.Event.Reload(manual = true)) }) { Text("Retry") }
                }
                // A blank query makes the filter keep every order, since every string contains the
                // empty one. So an empty list then means the history itself has no orders.
                loaded != null -> Text(if (query.isBlank()) "No orders" else "No orders match", Modifier.padding(16.dp))
                else -> ComposableSingletonsOrdersScreenKt.`lambda-1`()
            }
            // Drawn after the list inside the Box, so the indicator sits on top of it.
            PullRefreshIndicator(state.manualReloading, refresh, Modifier.align(Alignment.TopCenter))
        }
    }
}
