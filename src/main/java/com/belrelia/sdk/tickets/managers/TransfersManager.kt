/*
 * Calls the transfers service for one order and mirrors each success in an in-memory map of
 * transfers keyed by order ID. getTransfers is empty until loadTransfers has run for that order.
 * Sending or recalling tickets also reloads the order history, and the pending result completes
 * only after that reload. A failure leaves the map untouched.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.api.transfers.TransfersApi

/**
 * Sends an order's tickets to a recipient and recalls them; keeps the transfers last loaded for
 * each order. After a change the order history is loaded again, so the tickets show their new state.
 */
class TransfersManager internal constructor(
    private val api: TransfersApi,
    private val authState: AuthStateManager,
    private val ordersManager: OrdersManager,
) : BaseManager() {
    private val transfers = mutableMapOf<String, List<AXSTicketTransfer>>()

    fun getTransfers(orderId: String): List<AXSTicketTransfer> = transfers[orderId].orEmpty()

    fun loadTransfers(orderId: String): AXSPendingResult<List<AXSTicketTransfer>> = AXSPendingResult {
        // Replaces the order's cached transfers as a whole.
        api.getTransfers(orderId, authState.accessToken).execute().toResult().onSuccess { transfers[orderId] = it }
    }

    fun transferTickets(order: AXSOrder, ticketIds: List<String>, recipient: AXSTransferRecipient): AXSPendingResult<AXSTicketTransfer> =
        AXSPendingResult {
            api.transferTickets(order.uniqueOrderId, ticketIds, recipient, authState.accessToken).execute().toResult()
                .onSuccess {
                    // Appends the new transfer to the cached ones, or starts the list if none were
                    // loaded.
                    transfers[order.uniqueOrderId] = getTransfers(order.uniqueOrderId) + it
                    ordersManager.load()
                }
        }

    fun recallTransfer(order: AXSOrder, transfer: AXSTicketTransfer): AXSPendingResult<AXSOrder> = AXSPendingResult {
        // A transfer without an action ID fails at once, with no request and no reload.
        val id = transfer.transferActionId ?: return@AXSPendingResult Result.failure(IllegalArgumentException("Not a recallable transfer"))
        api.recallTransfer(order.uniqueOrderId, id, authState.accessToken).execute().toResult().onSuccess {
            // Removes every cached transfer that has the recalled action ID.
            transfers[order.uniqueOrderId] = getTransfers(order.uniqueOrderId).filterNot { t -> t.transferActionId == id }
            ordersManager.load()
        }
    }
}
