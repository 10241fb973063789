package com.belrelia.sdk.shared.models

/**
 * An event from discovery, addressed in routes by its id, with the venue it takes place at.
 * [ticketingStatus] is given only when the event changed since the sale (postponed, cancelled, ...).
 */
data class AXSEvent(val id: String, val title: String, val date: AXSTime = AXSTime(), val ticketingStatus: String? = null, val venue: AXSVenue? = null)
