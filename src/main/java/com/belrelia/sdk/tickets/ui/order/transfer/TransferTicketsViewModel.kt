/*
 * Runs the ticket transfer form for one order: toggles and recipient edits replace the immutable
 * state, and Send calls the transfers manager in viewModelScope with a snapshot of the selected
 * ids and the recipient. Success clears the selection and emits Sent with the recipient and count;
 * failure stores a message in error. Setting sending keeps canSend false, so a second Send is
 * blocked while a request runs.
 */
package com.belrelia.sdk.tickets.ui.order.transfer

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.TransfersManager
import com.belrelia.sdk.tickets.ui.order.AVAILABLE
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract.Effect
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract.Event
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/** Sends the picked tickets of an order (only those still available) to a recipient by email. */
internal class TransferTicketsViewModel(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
    private val transfersManager: TransfersManager,
) : BaseViewModel<State, Event, Effect>() {

    /**
     * A null or unknown orderId leaves order null; send() then returns and no ticket can be
     * selected.
     */
    override fun createInitialState() = State(order = orderId?.let(ordersManager::getOrderById))

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            is Event.ToggleTicket -> setState {
                // Selecting needs the ticket to be in the order with status AVAILABLE; deselecting
                // is checked first and always allowed.
                val available = order?.tickets.orEmpty().any { it.id == event.ticketId && it.status == AVAILABLE }
                when {
                    event.ticketId in selectedTicketIds -> copy(selectedTicketIds = selectedTicketIds - event.ticketId)
                    available -> copy(selectedTicketIds = selectedTicketIds + event.ticketId)
                    else -> this
                }
            }
            is Event.ChangeRecipient -> setState { copy(recipient = event.recipient, error = null) }
            Event.Send -> send()
        }
    }

    private fun send() {
        val order = currentState.order ?: return
        // canSend is checked here as well as on the button, so blank names, an email without '@',
        // no tickets or a running send all stop here.
        if (!currentState.canSend) return
        // The ids and recipient are copied before launching, so edits made during the request
        // change neither what is sent nor the reported count.
        val ticketIds = currentState.selectedTicketIds.toList()
        val recipient = currentState.recipient
        // Setting sending makes canSend false until the request ends.
        setState { copy(sending = true, error = null) }
        viewModelScope.launch {
            transfersManager.transferTickets(order, ticketIds, recipient).execute()
                .onSuccess {
                    setState { copy(sending = false, selectedTicketIds = emptySet()) }
                    // With three tickets selected at send time the effect reports 3, even if the
                    // state changed afterwards.
                    setEffect { Effect.Sent(recipient, ticketIds.size) }
                }
                .onFailure { setState { copy(sending = false, error = it.message ?: "The tickets could not be sent") } }
        }
    }
}
