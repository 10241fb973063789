/*
 * Draws the your-events screen from the view model's State and sends the user's actions back as
 * events. Each flow is collected separately with an empty or neutral start value, so the screen
 * draws at once and fills in as data arrives. On entering the composition the screen asks for a
 * quiet refresh, then handles effects while it stays composed. Order rows navigate through the
 * injected tickets graph, and transfer rows through OrderDetailsDirections.
 */
package com.belrelia.sdk.tickets.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.navigation.TicketsNavigation
import com.belrelia.sdk.tickets.ui.YourEventsContract.Banner
import com.belrelia.sdk.tickets.ui.YourEventsContract.Effect
import com.belrelia.sdk.tickets.ui.YourEventsContract.Event
import com.belrelia.sdk.tickets.ui.YourEventsContract.OrderCategory
import com.belrelia.sdk.tickets.ui.YourEventsContract.OrderStatus
import com.belrelia.sdk.tickets.ui.order.OrderDetailsDirections
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import org.koin.compose.koinInject

/** The user's events: the orders by day, transfers, the banner shown, refresh, the mobile ID and sign-out. */
internal object YourEventsScreen : AxsScreen<YourEventsViewModel> {

    @Composable
    override fun Show(model: YourEventsViewModel) {
        // The nav controller comes from a composition local, and both navigation objects are
        // injected by Koin.
        val controller = LocalAxsNavHostController.current
        val tickets = koinInject<TicketsNavigation>()
        val directions = koinInject<OrderDetailsDirections>()
        // A sign-out makes a new state, whose flows are read from then on.
        val state by model.state.collectAsState()
        // loadingState is a state flow, so it needs no start value. The order flows start empty,
        // so their sections stay hidden until data comes.
        val loading by state.loadingState.collectAsState()
        val today by state.todayOrders.collectAsState(emptyList())
        val upcoming by state.upcomingOrders.collectAsState(emptyList())
        val transferred by state.transferredOrders.collectAsState(emptyList())
        val past by state.pastOrders.collectAsState(emptyList())
        val banner by state.banner.collectAsState(null)
        // The refresh button starts enabled until the flow says otherwise.
        val refreshAvailable by state.refreshAvailable.collectAsState(true)
        val barcodes by state.barcodes.collectAsState(emptyList())
        val offlineBarcode by state.offlineBarcodeRequested.collectAsState()
        // Holds the member whose agreement prompt is open; remember keeps it across
        // recompositions, but not after the screen leaves the composition.
        val covidAlert = remember { mutableStateOf<AXSFlashUser?>(null) }

        ToolbarScreenLayout(title = "Your events") {
            Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
                if (state.fullUserName.isNotEmpty()) Text(state.fullUserName)
                if (loading == OrdersManager.LoadingState.Loading) Text("Loading")
                // Dismiss only sends an event; the banner goes away when the flow emits null.
                banner?.let {
                    Text(bannerText(it))
                    TextButton(onClick = { model.setEvent(Event.DismissBanner) }) { Text("Dismiss") }
                }
                // A user refresh is a forced reload that keeps the orders already shown.
                Button(enabled = refreshAvailable, onClick = { model.setEvent(Event.Refresh(forceReloading = true, reloadAll = false)) }) { Text("Refresh") }

                // Rows for today and upcoming both open the upcoming order details.
                section("Today", today) { controller.navigate(tickets.order.upcomingOrderDetails, it.order) }
                section("Upcoming", upcoming) { controller.navigate(tickets.order.upcomingOrderDetails, it.order) }
                // The cast always succeeds, since this list holds only transfer rows. directions
                // builds an action, which is then run with the controller.
                section("Transferred", transferred) { (it as? OrderCategory.Transferred)?.let { t -> directions.transferDetails(t.order, t.transfer)(controller) } }
                // Past rows open the plain order details.
                section("Past", past) { controller.navigate(tickets.order.orderDetails, it.order) }
                // The empty message needs a finished, successful load, so it is hidden while
                // loading and after a failure. Transfers are not counted, so a user whose tickets
                // were all sent still sees it.
                if (today.isEmpty() && upcoming.isEmpty() && past.isEmpty() && loading == OrdersManager.LoadingState.Loaded && !state.hideTicketsUnavailableText) {
                    Text("No tickets yet")
                }

                // The mobile ID entries appear only once at least one barcode is loaded.
                if (barcodes.isNotEmpty()) {
                    TextButton(onClick = { controller.navigate(tickets.mobileId) }) { Text("Mobile ID") }
                    // Writes straight to the state's flow; the DismissOfflineBarcode effect sets
                    // it back to false.
                    TextButton(onClick = { state.offlineBarcodeRequested.value = true }) { Text("Offline barcode") }
                }
                // Each member's barcode becomes a button that makes it the active offline one.
                if (offlineBarcode) barcodes.forEach { user ->
                    TextButton(onClick = { model.setEvent(Event.ChangeActiveOfflineBarcode(user)) }) { Text("${user.user.memberId}: ${user.barcode}") }
                }
                covidAlert.value?.let { user ->
                    Text("Accept the covid agreement for member ${user.memberId}")
                    // The prompt closes before the event is sent, so it does not reopen on its own
                    // if the save fails.
                    Button(onClick = { covidAlert.value = null; model.setEvent(Event.SaveCovidAgreement(user)) }) { Text("Accept") }
                }
                TextButton(onClick = { model.setEvent(Event.FindMoreEvents) }) { Text("Find more events") }
                TextButton(onClick = { model.setEvent(Event.SignOut) }) { Text("Sign out") }
            }
        }

        // Keyed on Unit, so the refresh and the effect collection start once per entry into the
        // composition, not on each recomposition.
        LaunchedEffect(Unit) {
            model.setEvent(Event.Refresh(forceReloading = false, reloadAll = false))
            // collect suspends for the rest of the effect's life.
            model.effect.collect {
                when (it) {
                    Effect.ShowTransfers -> Unit // the transfers are listed on this screen
                    Effect.DismissOfflineBarcode -> state.offlineBarcodeRequested.value = false
                    is Effect.ShowCovidAlert -> covidAlert.value = it.user
                }
            }
        }
    }

    @Composable
    private fun section(title: String, orders: List<OrderCategory>, open: (OrderCategory) -> Unit) {
        if (orders.isEmpty()) return
        Text(title)
        orders.forEach { category ->
            TextButton(onClick = { open(category) }) { Text(rowText(category)) }
        }
    }

    private fun rowText(category: OrderCategory): String {
        // Example: an event titled Gala with 2 tickets gives "Gala: 2 tickets".
        val row = "${category.order.event.title}: ${category.tickets} tickets"
        return when (category) {
            is OrderCategory.Available -> listOfNotNull(row, category.appleRegistrationMessage?.ifEmpty { null }, category.orderStatus?.let(::statusText)).joinToString("\n")
            is OrderCategory.Transferred -> row + if (category.isPending) " (pending)" else " (sent)"
            is OrderCategory.Past -> row
        }
    }

    /**
     * Turns a row status into its text line.
     */
    private fun statusText(status: OrderStatus): String = when (status) {
        is OrderStatus.ActiveRefund -> status.refund.label
        OrderStatus.UpgradeAvailable -> "Upgrade available"
        is OrderStatus.EventStatusChanged -> status.ticketingStatus.orEmpty()
    }

    /**
     * The sender's name skips missing parts. A claim with only a first name and three ticket IDs
     * reads as that name, then " sent you 3 tickets".
     */
    private fun bannerText(banner: Banner): String = when (banner) {
        is Banner.OrderHistoryFailed -> "Your orders could not be loaded"
        is Banner.TransferClaimPending -> "${listOfNotNull(banner.claim.senderFirstName, banner.claim.senderLastName).joinToString(" ")} sent you ${banner.claim.ticketIds.orEmpty().size} tickets"
        is Banner.TransferClaimFinished -> "${banner.availableTickets} tickets claimed"
    }
}
