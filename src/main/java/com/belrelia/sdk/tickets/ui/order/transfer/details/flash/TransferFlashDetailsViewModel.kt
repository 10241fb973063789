/*
 * Picks the transfer for a flash transfer details screen by its transfer action id.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.details.flash

import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.TransfersManager
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsViewModel

/** A flash transfer, found by its transfer action id. */
internal class TransferFlashDetailsViewModel(
    private val transferId: String,
    orderId: String?,
    ordersManager: OrdersManager,
    transfersManager: TransfersManager,
) : TransferDetailsViewModel(orderId, ordersManager, transfersManager) {
    /**
     * The match is exact and the first one found is used; no match leaves the base class to use an
     * empty transfer.
     */
    override fun findTransfer(transfers: List<AXSTicketTransfer>) = transfers.firstOrNull { it.transferActionId == transferId }
}
