/*
 * Builds the refund service's page address and its donation request from one base URL; url() joins
 * each path with a single slash, whether or not the base ends with one.
 */
package com.belrelia.sdk.tickets.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.models.AXSCharity

/** The client of the AXS refund service: its donations page, and donating an order's refund to a charity. */
class RefundApi(
    private val baseUrl: String,
    private val apiDelegate: ApiDelegate,
    private val jsonParser: JsonParser,
) {
    /**
     * A plain address, not a request, computed from baseUrl on each read.
     */
    val donationsPageUrl: String get() = url("refunds/donations")

    /**
     * The charity is the POST body, and the response is parsed as the whole order: order 123 posts
     * to base/orders/123/donation.
     */
    fun requestDonation(orderId: String, charity: AXSCharity, accessToken: AXSAccessToken?): AXSRequest<AXSOrder, AXSApiError> =
        apiDelegate.jsonRequest(url("orders/$orderId/donation"), Method.POST, charity, jsonParser, accessToken?.token, ::AXSApiError) {
            jsonParser.parseJson(it, AXSOrder::class)
        }

    private fun url(path: String) = baseUrl.trimEnd('/') + "/" + path
}
