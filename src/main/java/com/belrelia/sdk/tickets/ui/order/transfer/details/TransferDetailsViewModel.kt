/*
 * Base for the transfer details screens: a subclass picks the transfer out of the order's cached
 * transfers, and createInitialState builds the tickets, pending state and recall availability from
 * it. Recall sends the transfer back through the transfers manager and moves the recall flow from
 * InProgress to NotAvailable, or to Failed with the error. The recall flow lives inside the state
 * object, so recall steps change it in place without calling setState.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.details

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.TransfersManager
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract.Effect
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract.Event
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract.PendingState
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract.RecallState
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * One transfer of an order (opened from the order's details, so the order and its transfers are
 * loaded): its tickets, whether the recipient has them yet, and recalling it while it is pending.
 */
abstract class TransferDetailsViewModel internal constructor(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
    private val transfersManager: TransfersManager,
) : BaseViewModel<State, Event, Effect>() {

    /** This screen's transfer among the order's. */
    protected abstract fun findTransfer(transfers: List<AXSTicketTransfer>): AXSTicketTransfer?

    override fun createInitialState(): State {
        // An orderId that is null or not in the orders cache throws an IllegalArgumentException
        // with the id in its message.
        val order = requireNotNull(orderId?.let(ordersManager::getOrderById)) { "Unknown order $orderId" }
        // When no transfer matches, an empty transfer is used, so the screen still builds instead
        // of throwing.
        val transfer = findTransfer(transfersManager.getTransfers(order.uniqueOrderId)) ?: AXSTicketTransfer()
        val tickets = order.tickets.filter { it.id in transfer.ticketIds }
        // The transfer counts as pending when any of its tickets has the PENDING status.
        val pending = tickets.any { it.status == PENDING }
        return State(
            order = order,
            tickets = tickets,
            recipient = transfer,
            pendingState = if (pending) PendingState.PendingTransfer else PendingState.NotPending,
        ).apply { recallState.value = if (pending && transfer.transferActionId != null) RecallState.Available else RecallState.NotAvailable }
    }

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            Event.Recall -> recall()
        }
    }

    private fun recall() {
        val recallState = currentState.recallState
        // Runs only from Available or Failed, so a tap while InProgress or after a successful
        // recall does nothing, and a failed recall can be retried.
        if (recallState.value != RecallState.Available && recallState.value !is RecallState.Failed) return
        recallState.value = RecallState.InProgress
        viewModelScope.launch {
            transfersManager.recallTransfer(currentState.order, currentState.recipient).execute()
                .onSuccess {
                    // After a successful recall the button is hidden and the screen is told
                    // through TransferRecalled.
                    recallState.value = RecallState.NotAvailable
                    setEffect { Effect.TransferRecalled }
                }
                .onFailure { recallState.value = RecallState.Failed(it) }
        }
    }

    private companion object {
        /**
         * Ticket status text that marks a ticket as still waiting for its recipient.
         */
        const val PENDING = "TransferPending"
    }
}
