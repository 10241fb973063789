package com.belrelia.sdk.shared.models

/**
 * An event from discovery, addressed in routes by its id, with the venue it takes place at.
 * [ticketingStatus] is given only when the event changed since the sale (postponed, cancelled, ...);
 * [artists], who perform at it, only by the event's details.
 */
data class AXSEvent(val id: String, val title: String, val date: AXSTime = AXSTime(), val ticketingStatus: String? = null, val venue: AXSVenue? = null, val artists: List<AXSArtist>? = null)
