/*
 * Fetches the tickets waiting to be claimed each time a non-null order history is stored, and
 * hides the claims the user dismissed. The dismissed IDs live only in memory, for this manager's
 * lifetime. Available ticket counts are read from the history OrdersManager holds.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.api.transfers.TransfersApi
import com.belrelia.sdk.tickets.models.AXSTransferClaim
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Tickets sent to the signed-in user and not claimed yet. They are asked again each time the order
 * history is loaded; a claim the user dismissed stays away.
 */
class PendingTransfersManager internal constructor(
    private val api: TransfersApi,
    private val authState: AuthStateManager,
    private val ordersManager: OrdersManager,
) : BaseManager() {
    /**
     * Action IDs of the dismissed claims.
     */
    private val dismissed = MutableStateFlow(setOf<String>())

    /**
     * A failed request gives an empty list, not an error. Each collector runs its own request for
     * each history stored.
     */
    val pendingClaims: Flow<List<AXSTransferClaim>> = ordersManager.orderHistory.filterNotNull()
        .map { api.getPendingClaims(authState.accessToken).execute().toResult().getOrDefault(emptyList()) }
        .flowOn(Dispatchers.IO)
        .combine(dismissed) { claims, gone -> claims.filterNot { it.transferActionId in gone } }

    /**
     * Adding an ID that is already present leaves an equal set, so the state flow does not emit
     * again.
     */
    fun removePendingClaim(claim: AXSTransferClaim) {
        dismissed.value = dismissed.value + claim.transferActionId
    }

    /** How many of the claim's tickets the user's orders hold as available. */
    fun getAvailableTicketsCount(claim: AXSTransferClaim): Int {
        val ids = claim.ticketIds.orEmpty()
        // Counts across all stored orders; a claim with no ticket IDs, or no stored history, gives
        // zero.
        return ordersManager.orderHistory.value?.orders.orEmpty()
            .sumOf { order -> order.tickets.count { it.id in ids && it.status == AXSTicket.Status.Available } }
    }
}
