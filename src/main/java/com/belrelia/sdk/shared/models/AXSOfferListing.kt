/*
 * Defaults let a listing be built from ticket ids and a price alone; Expiration carries no data.
 */
package com.belrelia.sdk.shared.models

/**
 * A resale listing of tickets at a price for each ticket, with the expiration options a listing can take.
 */
data class AXSOfferListing(
    val id: String? = null,
    val ticketIds: List<String> = emptyList(),
    val price: Double = 0.0,
) {
    class Expiration
}
