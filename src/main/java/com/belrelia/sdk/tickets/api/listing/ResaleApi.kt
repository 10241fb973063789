/*
 * Builds requests against one listings collection per order, base/orders/{orderId}/listings, and
 * addresses a single listing by appending its id. Reading, creating and repricing return listings,
 * while deleting returns the whole order. Each request passes the access token's string, or null,
 * and turns error responses into AXSApiError.
 */
package com.belrelia.sdk.tickets.api.listing

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder

/** The client of the AXS resale service: an order's listings, listing tickets for sale, changing the price and retracting. */
class ResaleApi(
    private val baseUrl: String,
    private val apiDelegate: ApiDelegate,
    private val jsonParser: JsonParser,
) {
    /**
     * Repricing sends only the price, wrapped in this class as the request body.
     */
    private class PriceRequest(val price: Double)

    fun getListings(orderId: String, accessToken: AXSAccessToken?): AXSRequest<List<AXSOfferListing>, AXSApiError> =
        apiDelegate.jsonRequest(url(orderId), Method.GET, null, jsonParser, accessToken?.token, ::AXSApiError) {
            /**
             * The body is a JSON array, parsed as an array type and copied into a List; an empty
             * array gives an empty list.
             */
            jsonParser.parseJson(it, Array<AXSOfferListing>::class).toList()
        }

    /**
     * The whole listing is the POST body, and the response is parsed as the created listing.
     */
    fun createListing(orderId: String, listing: AXSOfferListing, accessToken: AXSAccessToken?): AXSRequest<AXSOfferListing, AXSApiError> =
        apiDelegate.jsonRequest(url(orderId), Method.POST, listing, jsonParser, accessToken?.token, ::AXSApiError) {
            jsonParser.parseJson(it, AXSOfferListing::class)
        }

    /**
     * Order 7 and listing 9 give a PUT to base/orders/7/listings/9 that carries the new price.
     */
    fun updateListing(orderId: String, listingId: String, price: Double, accessToken: AXSAccessToken?): AXSRequest<AXSOfferListing, AXSApiError> =
        apiDelegate.jsonRequest(url(orderId) + "/" + listingId, Method.PUT, PriceRequest(price), jsonParser, accessToken?.token, ::AXSApiError) {
            jsonParser.parseJson(it, AXSOfferListing::class)
        }

    /** The order as it is once the listing's tickets are back. */
    fun deleteListing(orderId: String, listingId: String, accessToken: AXSAccessToken?): AXSRequest<AXSOrder, AXSApiError> =
        apiDelegate.jsonRequest(url(orderId) + "/" + listingId, Method.DELETE, null, jsonParser, accessToken?.token, ::AXSApiError) {
            // The same address as a reprice, with DELETE and no body.
            jsonParser.parseJson(it, AXSOrder::class)
        }

    private fun url(orderId: String) = baseUrl.trimEnd('/') + "/orders/$orderId/listings"
}
