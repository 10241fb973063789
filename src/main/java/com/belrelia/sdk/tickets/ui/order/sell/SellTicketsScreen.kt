/*
 * Hosts the sell page: the host collects the view model's state and effects, and a private UI
 * draws the ticket check boxes, the price field and the list button. The UI sends every change
 * back as an event. Selection, price text and validation results all live in the state, so the UI
 * keeps nothing of its own.
 */
package com.belrelia.sdk.tickets.ui.order.sell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.navigation.TicketsNavigation
import com.belrelia.sdk.tickets.navigation.ListingDetailsArgs
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import org.koin.compose.koinInject

internal object SellTicketsScreen : AxsScreen<SellTicketsViewModel> {

    @Composable
    override fun Show(model: SellTicketsViewModel) {
        val controller = LocalAxsNavHostController.current
        val tickets = koinInject<TicketsNavigation>()
        val state by model.state.collectAsState()

        UI(state, model::setEvent, onBack = { controller.navigateUp(true) })

        // Once listed, the listing's own screen takes this one's place.
        LaunchedEffect(Unit) {
            model.effect.collect {
                when (it) {
                    is SellTicketsContract.Effect.Listed -> {
                        // Navigating up runs first so that it pops this screen; the other way
                        // round, it would pop the listing details just opened.
                        controller.navigateUp()
                        controller.navigate(tickets.listingDetails.listingDetails, ListingDetailsArgs(it.order, it.listing))
                    }
                }
            }
        }
    }
}

@Composable
private fun UI(state: SellTicketsContract.State, onEvent: (SellTicketsContract.Event) -> Unit, onBack: () -> Unit) {
    ToolbarScreenLayout(title = state.order?.event?.title.orEmpty(), showBackButton = true, onBack = onBack) {
        Column(Modifier.padding(16.dp)) {
            // With no order there are no rows.
            state.order?.tickets.orEmpty().forEach { ticket ->
                // The row is the check box with its text, so a tap on the text picks the ticket too.
                val selected = ticket.id in state.selectedTicketIds
                Row(Modifier.toggleable(selected, role = Role.Checkbox) { onEvent(SellTicketsContract.Event.ToggleTicket(ticket.id)) }) {
                    // A null onCheckedChange leaves the box for display only, so the Row's
                    // toggleable is the single click target.
                    Checkbox(checked = selected, onCheckedChange = null)
                    Text("${ticket.id}: ${ticket.status.orEmpty()}")
                }
            }
            // Every keystroke becomes a ChangePrice event, and the field shows state.price, so
            // typed text appears only once the state holds it.
            TextField(state.price, { onEvent(SellTicketsContract.Event.ChangePrice(it)) }, label = { Text("Price per ticket") })
            // Only InvalidPrice gets a message here; cardValidationErrors are not shown on this
            // page.
            if (PriceValidationError.InvalidPrice in state.validationErrors) Text("Enter a price above zero")
            state.error?.let { Text(it) }
            // The price is not part of this check: the button needs only at least one picked
            // ticket and no sale running.
            Button(enabled = !state.selling && state.selectedTicketIds.isNotEmpty(), onClick = { onEvent(SellTicketsContract.Event.Sell) }) { Text("List for sale") }
        }
    }
}
