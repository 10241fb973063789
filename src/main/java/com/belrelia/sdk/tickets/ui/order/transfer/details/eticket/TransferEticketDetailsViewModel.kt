/*
 * Picks the transfer for an e-ticket details screen by the recipient's email, ignoring case.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.details.eticket

import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.TransfersManager
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsViewModel

/** E-tickets sent by email, found by the recipient's email (the latest transfer to it). */
internal class TransferEticketDetailsViewModel(
    private val email: String,
    orderId: String?,
    ordersManager: OrdersManager,
    transfersManager: TransfersManager,
) : TransferDetailsViewModel(orderId, ordersManager, transfersManager) {
    /**
     * lastOrNull takes the last matching entry in the list, so when several transfers went to one
     * address the latest listed one is shown.
     */
    override fun findTransfer(transfers: List<AXSTicketTransfer>) = transfers.lastOrNull { it.email.equals(email, ignoreCase = true) }
}
