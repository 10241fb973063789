/*
 * Shows the transfer form from TransferTicketsViewModel's state and sends every change back as an
 * event. UI is stateless: each row, field and button builds an event from the current state. The
 * Sent effect is collected once and moves to the transfer success destination taken from the
 * injected ticket navigation, passing the recipient and the ticket count.
 */
package com.belrelia.sdk.tickets.ui.order.transfer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.navigation.TicketsNavigation
import com.belrelia.sdk.tickets.navigation.TransferNavigation
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import org.koin.compose.koinInject

internal object TransferTicketsScreen : AxsScreen<TransferTicketsViewModel> {

    @Composable
    override fun Show(model: TransferTicketsViewModel) {
        val controller = LocalAxsNavHostController.current
        // The navigation object is taken from Koin and used only for the success destination.
        val tickets = koinInject<TicketsNavigation>()
        val state by model.state.collectAsState()

        UI(state, model::setEvent, onBack = { controller.navigateUp(true) })

        // Keyed on Unit, so effects are collected for as long as the screen stays in composition.
        LaunchedEffect(Unit) {
            model.effect.collect {
                when (it) {
                    is TransferTicketsContract.Effect.Sent -> controller.navigate(
                        tickets.transfer.success,
                        TransferNavigation.TransferSuccessArgs(it.recipient, it.ticketsCount),
                    )
                }
            }
        }
    }
}

@Composable
private fun UI(state: TransferTicketsContract.State, onEvent: (TransferTicketsContract.Event) -> Unit, onBack: () -> Unit) {
    ToolbarScreenLayout(title = state.order?.event?.title.orEmpty(), showBackButton = true, onBack = onBack) {
        Column(Modifier.padding(16.dp)) {
            // Every ticket of the order is listed; tapping one that is not available does nothing
            // unless it is already selected, because the view model ignores it.
            state.order?.tickets.orEmpty().forEach { ticket ->
                // The row is the check box with its text, so a tap on the text picks the ticket too.
                val selected = ticket.id in state.selectedTicketIds
                Row(Modifier.toggleable(selected, role = Role.Checkbox) { onEvent(TransferTicketsContract.Event.ToggleTicket(ticket.id)) }) {
                    // onCheckedChange is null so the row's toggleable handles the tap alone, and
                    // one tap sends one ToggleTicket.
                    Checkbox(checked = selected, onCheckedChange = null)
                    Text("${ticket.id}: ${ticket.status.orEmpty()}")
                }
            }
            val recipient = state.recipient
            // Each field sends a whole recipient copy with one field changed, so state stays the
            // only copy of what was typed.
            TextField(recipient.firstName, { onEvent(TransferTicketsContract.Event.ChangeRecipient(recipient.copy(firstName = it))) }, label = { Text("First name") })
            TextField(recipient.lastName, { onEvent(TransferTicketsContract.Event.ChangeRecipient(recipient.copy(lastName = it))) }, label = { Text("Last name") })
            TextField(recipient.email, { onEvent(TransferTicketsContract.Event.ChangeRecipient(recipient.copy(email = it))) }, label = { Text("Email") })
            state.error?.let { Text(it) }
            // The button follows canSend, and send() checks canSend again, so a stale tap cannot
            // start a transfer.
            Button(enabled = state.canSend, onClick = { onEvent(TransferTicketsContract.Event.Send) }) { Text("Send tickets") }
        }
    }
}
