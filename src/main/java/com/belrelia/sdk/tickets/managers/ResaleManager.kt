/*
 * Calls the resale service for one order at a time and mirrors each success in an in-memory map of
 * listings keyed by order ID. An order's listings are known only after loadListings; before that
 * the getters give empty or null. Creating or deleting a listing also reloads the order history,
 * while a price change does not. A failed call leaves the map unchanged.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.api.listing.ResaleApi

/**
 * Lists an order's tickets for resale, changes a listing's price and retracts it; keeps the
 * listings last loaded for each order. After tickets are listed or retracted the order history is
 * loaded again, so the tickets show their new state.
 */
class ResaleManager internal constructor(
    private val api: ResaleApi,
    private val authState: AuthStateManager,
    private val ordersManager: OrdersManager,
) : BaseManager() {
    /**
     * Keyed by the order's unique ID; lost when the manager is.
     */
    private val listings = mutableMapOf<String, List<AXSOfferListing>>()

    fun getListings(orderId: String): List<AXSOfferListing> = listings[orderId].orEmpty()

    /**
     * A null listing ID matches only a cached listing whose ID is also null.
     */
    fun getListing(orderId: String, listingId: String?): AXSOfferListing? = getListings(orderId).firstOrNull { it.id == listingId }

    fun loadListings(orderId: String): AXSPendingResult<List<AXSOfferListing>> = AXSPendingResult {
        // Replaces the order's cached listings as a whole.
        api.getListings(orderId, authState.accessToken).execute().toResult().onSuccess { listings[orderId] = it }
    }

    fun sellTickets(order: AXSOrder, ticketIds: List<String>, price: Double): AXSPendingResult<AXSOfferListing> = AXSPendingResult {
        api.createListing(order.uniqueOrderId, AXSOfferListing(ticketIds = ticketIds, price = price), authState.accessToken).execute().toResult()
            .onSuccess {
                // Appends the created listing to whatever is cached, even if the order's listings
                // were never loaded.
                listings[order.uniqueOrderId] = getListings(order.uniqueOrderId) + it
                // The pending result completes only after this reload returns.
                ordersManager.load()
            }
    }

    fun updateListing(order: AXSOrder, listing: AXSOfferListing): AXSPendingResult<AXSOfferListing> = AXSPendingResult {
        // A listing with no ID is sent with an empty ID. Only the cached listing whose ID equals
        // the returned one is replaced.
        api.updateListing(order.uniqueOrderId, listing.id.orEmpty(), listing.price, authState.accessToken).execute().toResult()
            .onSuccess { updated -> listings[order.uniqueOrderId] = getListings(order.uniqueOrderId).map { if (it.id == updated.id) updated else it } }
    }

    fun deleteListing(order: AXSOrder, listing: AXSOfferListing): AXSPendingResult<AXSOrder> = AXSPendingResult {
        api.deleteListing(order.uniqueOrderId, listing.id.orEmpty(), authState.accessToken).execute().toResult().onSuccess {
            // Removes by the ID that was sent. The order the service returns is passed back as the
            // result, while the stored history is refreshed by the reload.
            listings[order.uniqueOrderId] = getListings(order.uniqueOrderId).filterNot { l -> l.id == listing.id }
            ordersManager.load()
        }
    }
}
