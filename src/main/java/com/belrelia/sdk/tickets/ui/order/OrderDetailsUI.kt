/*
 * Draws the order page. The order's Loading, Failed or Loaded outcome is collected from its own
 * flow inside the state, and a loaded order is split into a Tickets tab and an Event tab. Every
 * move to another screen goes through onNavigate, which is handed a function that picks a
 * NavDirection from OrderDetailsDirections. Map, dialer, browser and seat actions go out through
 * their own callbacks, and Reload is the only event sent back.
 */
package com.belrelia.sdk.tickets.ui.order

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.navigation.NavDirection
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import kotlinx.coroutines.flow.Flow

/**
 * The order's details: its tickets with their states and what can be done with them (transfer,
 * sell, refund, wallet), its transfers and listings, and the event's page.
 */
@Composable
internal fun UI(
    state: OrderDetailsContract.State,
    onEventFromUi: (OrderDetailsContract.Event) -> Unit,
    effect: Flow<OrderDetailsContract.Effect>,
    onNavigate: ((OrderDetailsDirections) -> NavDirection?) -> Unit,
    onOpenMap: (AXSVenue) -> Unit,
    onCallPhone: (String) -> Unit,
    onOpenBarcodeLink: (String) -> Unit,
    onSeatLocatorClick: (AXSTicket) -> Unit,
    onOpenBrowser: (String) -> Unit,
    sendAnalyticOnPageSelected: (Int) -> Unit,
    sendAnalyticOnBackButton: () -> Unit,
    sendAnalyticOnCovidAlert: () -> Unit,
) {
    // This is collected rather than read once, so a history update that the view model writes into
    // the flow redraws the page.
    val orderState by state.orderState.collectAsState()
    // Null until the order has loaded, which leaves the toolbar title empty while loading or after
    // a failure.
    val loaded = orderState as? OrderDetailsContract.OrderState.Loaded
    // 0 is Tickets and 1 is Event. remember keeps the value only over recompositions, so a page
    // entering composition anew starts on Tickets.
    var page by remember { mutableIntStateOf(0) }
    ToolbarScreenLayout(
        title = loaded?.order?.event?.title.orEmpty(),
        showBackButton = true,
        onBack = { onNavigate { it.close(allowActivityFinish = true) } },
    ) {
        when (val current = orderState) {
            OrderDetailsContract.OrderState.Loading -> Text("Loading")
            is OrderDetailsContract.OrderState.Failed -> {
                // A failure without a message falls back to the fixed text, and Retry sends
                // Reload, which runs the whole load again.
                Text(current.e.message ?: "The order could not be loaded")
                Button(onClick = { onEventFromUi(OrderDetailsContract.Event.Reload) }) { Text("Retry") }
            }
            is OrderDetailsContract.OrderState.Loaded -> {
                val order = current.order
                TabRow(selectedTabIndex = page) {
                    // Each tab reports its index to analytics when it is picked, so the order of
                    // this list fixes the numbers sent.
                    listOf("Tickets", "Event").forEachIndexed { index, title ->
                        Tab(selected = page == index, onClick = {
                            page = index
                            sendAnalyticOnPageSelected(index)
                        }, text = { Text(title) })
                    }
                }
                Column(Modifier.padding(16.dp)) {
                    if (page == 1) {
                        Text(order.event.title)
                        Text(order.event.date.date?.toString().orEmpty())
                        order.event.venue?.let { venue ->
                            TextButton(onClick = { onNavigate { VenueNavigationAction(venue, 0).invoke(it) as NavDirection } }) { Text(venue.name) }
                            // The venue's place, phone and web page open the map, the dialer and the browser.
                            venue.location?.addressLine?.let { TextButton(onClick = { OrderDetailsEventRouter(0) { onOpenMap(it as AXSVenue) }.invoke(venue) }) { Text(it) } }
                            // Like the map button above, each router pairs an index with a lambda
                            // that casts its argument to the callback's type, so anything but a
                            // String reaching it would throw ClassCastException.
                            venue.phone?.let { phone -> TextButton(onClick = { OrderDetailsEventRouter(1) { onCallPhone(it as String) }.invoke(phone) }) { Text(phone) } }
                            venue.url?.let { url -> TextButton(onClick = { OrderDetailsEventRouter(5) { onOpenBrowser(it as String) }.invoke(url) }) { Text("Website") } }
                        }
                    } else order.tickets.forEach { ticket ->
                        Row {
                            Text("${ticket.id}: ${ticket.status.orEmpty()}")
                            TextButton(onClick = { DeferredTicketAction({ onSeatLocatorClick(it as AXSTicket) }, ticket, 0).invoke() }) { Text("Share seat") }
                        }
                    }
                    // True when some ticket's status equals AVAILABLE exactly: statuses Used and
                    // Available enable the buttons, but Used and available do not.
                    val available = order.tickets.any { it.status == AVAILABLE }
                    if (page == 0) {
                        Row {
                            // Transfer and Sell need an available ticket, while Refund and Wallet
                            // are always enabled here.
                            Button(enabled = available, onClick = { onNavigate { it.transfer(order) } }) { Text("Transfer") }
                            Button(enabled = available, onClick = { onNavigate { it.sell(order) } }) { Text("Sell") }
                        }
                        Row {
                            TextButton(onClick = { onNavigate { it.refund(order) } }) { Text("Refund") }
                            TextButton(onClick = { onNavigate { it.wallet(order) } }) { Text("Wallet") }
                        }
                        // Transfers and listings come from the state, not the order, and the view
                        // model fills them in only after the order loads; until then these lists
                        // are empty.
                        state.transfers.forEach { transfer ->
                            TextButton(onClick = { onNavigate { it.transferDetails(order, transfer) } }) {
                                Text("Sent to ${transfer.firstName} ${transfer.lastName}: ${transfer.ticketIds.size} tickets")
                            }
                        }
                        state.listings.forEach { listing ->
                            TextButton(onClick = { onNavigate { it.listingDetails(order, listing) } }) {
                                Text("Listed: ${listing.ticketIds.size} tickets at ${listing.price}")
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The status text the Tickets tab treats as available; RefundViewModel compares against the same
 * text written out.
 */
internal const val AVAILABLE = "Available"
