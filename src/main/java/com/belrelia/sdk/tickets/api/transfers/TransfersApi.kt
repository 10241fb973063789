/*
 * Builds the transfers service's requests: three against an order's transfers collection,
 * base/orders/{orderId}/transfers, and one against the user-wide pending list,
 * base/transfers/pending. Sending posts the ticket ids with the recipient and returns the new
 * transfer, while recalling deletes a transfer by its action id and returns the updated order.
 * Every request passes the access token's string, or null, and builds AXSApiError for failures.
 */
package com.belrelia.sdk.tickets.api.transfers

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.models.AXSTransferClaim

/** The client of the AXS transfers service: an order's transfers, sending tickets to a recipient and recalling them, and the transfers sent to the user. */
class TransfersApi(
    private val baseUrl: String,
    private val apiDelegate: ApiDelegate,
    private val jsonParser: JsonParser,
) {
    /**
     * The POST body pairs the chosen ticket ids with the recipient; the ids are not checked here.
     */
    private class TransferRequest(val ticketIds: List<String>, val recipient: AXSTransferRecipient)

    fun getTransfers(orderId: String, accessToken: AXSAccessToken?): AXSRequest<List<AXSTicketTransfer>, AXSApiError> =
        apiDelegate.jsonRequest(url(orderId), Method.GET, null, jsonParser, accessToken?.token, ::AXSApiError) {
            /**
             * Parsed as an array type and copied into a List, as for resale listings.
             */
            jsonParser.parseJson(it, Array<AXSTicketTransfer>::class).toList()
        }

    /**
     * Order 5 with tickets a and b gives a POST to base/orders/5/transfers that carries both ids
     * and the recipient.
     */
    fun transferTickets(orderId: String, ticketIds: List<String>, recipient: AXSTransferRecipient, accessToken: AXSAccessToken?): AXSRequest<AXSTicketTransfer, AXSApiError> =
        apiDelegate.jsonRequest(url(orderId), Method.POST, TransferRequest(ticketIds, recipient), jsonParser, accessToken?.token, ::AXSApiError) {
            jsonParser.parseJson(it, AXSTicketTransfer::class)
        }

    /** The order as it is once the transfer's tickets are back. */
    fun recallTransfer(orderId: String, transferActionId: String, accessToken: AXSAccessToken?): AXSRequest<AXSOrder, AXSApiError> =
        apiDelegate.jsonRequest(url(orderId) + "/" + transferActionId, Method.DELETE, null, jsonParser, accessToken?.token, ::AXSApiError) {
            // Recall needs a transfer action id, which AXSTicketTransfer holds as nullable, so a
            // caller must have one before building this request.
            jsonParser.parseJson(it, AXSOrder::class)
        }

    /** Transfers sent to the signed-in user that are still pending. */
    fun getPendingClaims(accessToken: AXSAccessToken?): AXSRequest<List<AXSTransferClaim>, AXSApiError> =
        apiDelegate.jsonRequest(baseUrl.trimEnd('/') + "/transfers/pending", Method.GET, null, jsonParser, accessToken?.token, ::AXSApiError) {
            // Not scoped to an order, so the address is built here rather than through url().
            jsonParser.parseJson(it, Array<AXSTransferClaim>::class).toList()
        }

    private fun url(orderId: String) = baseUrl.trimEnd('/') + "/orders/$orderId/transfers"
}
