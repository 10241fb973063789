/*
 * Derives an order's refund offer from its refund label and its available tickets, and asks the
 * service to donate an order's refund to a charity. A blank or missing label means no refund is
 * offered. After a successful donation the order history is loaded again, but the result returned
 * is the donation's, not the reload's.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.api.RefundApi
import com.belrelia.sdk.tickets.models.AXSCharity

/** Refunds of orders, and donating an order's refund to a charity; after a donation the order history is loaded again. */
class RefundManager internal constructor(
    private val api: RefundApi,
    private val authState: AuthStateManager,
    private val ordersManager: OrdersManager,
) : BaseManager() {

    /** A refund offered for an order, with the service's text for it and the tickets it covers. */
    data class RefundWithLabel(val label: String, val tickets: List<AXSTicket>)

    /** The refund offered for the order, or null when none is. */
    fun getRefundWithLabel(order: AXSOrder): RefundWithLabel? = order.refundLabel?.takeIf { it.isNotBlank() }?.let { label ->
        RefundWithLabel(label, order.tickets.filter { it.status == AXSTicket.Status.Available })
    }

    /** Whether the order's refund page can be opened: a refund is offered and it still covers a ticket (one not used, sent or sold). */
    fun isAvailableForView(order: AXSOrder): Boolean = getRefundWithLabel(order)?.tickets.orEmpty().isNotEmpty()

    /**
     * Taken from the API object on each call.
     */
    fun getDonationsPageUrl(): String = api.donationsPageUrl

    /** The order as the service gives it back once the donation is made. */
    fun requestDonation(order: AXSOrder, charity: AXSCharity): AXSPendingResult<AXSOrder> =
        AXSPendingResult {
            // The reload is awaited inside the same pending result, so the donation's result
            // arrives only after load returns.
            api.requestDonation(order.uniqueOrderId, charity, authState.accessToken).execute().toResult().onSuccess { ordersManager.load() }
        }
}
