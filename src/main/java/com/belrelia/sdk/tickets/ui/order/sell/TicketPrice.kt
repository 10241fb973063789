/*
 * Holds either a single per-ticket price or a price range, and either one may be null.
 */
package com.belrelia.sdk.tickets.ui.order.sell

data class TicketPrice(
    val pricePerTicket: Double?,
    val priceRange: Pair<Double, Double>?
)
