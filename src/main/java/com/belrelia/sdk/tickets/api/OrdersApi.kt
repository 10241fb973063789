/*
 * Builds the order history request; nothing is sent until the returned AXSRequest is executed, and
 * the body is parsed into AXSOrderHistory.
 */
package com.belrelia.sdk.tickets.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.belrelia.sdk.tickets.models.AXSOrderHistory

/** The client of the AXS orders service: the signed-in user's orders with their events and tickets. */
class OrdersApi(
    private val baseUrl: String,
    private val apiDelegate: ApiDelegate,
    private val jsonParser: JsonParser,
) {
    /**
     * All of the user's orders come from one GET with no paging parameters; the access token's
     * string, or null, goes to jsonRequest.
     */
    fun getOrderHistory(accessToken: AXSAccessToken?): AXSRequest<AXSOrderHistory, AXSApiError> =
        apiDelegate.jsonRequest(baseUrl.trimEnd('/') + "/orders", Method.GET, null, jsonParser, accessToken?.token, ::AXSApiError) {
            jsonParser.parseJson(it, AXSOrderHistory::class)
        }
}
