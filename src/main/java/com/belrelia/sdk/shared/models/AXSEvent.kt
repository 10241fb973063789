package com.belrelia.sdk.shared.models

/**
 * An event from discovery, addressed in routes by its id, with the venue it takes place at.
 */
data class AXSEvent(val id: String, val title: String, val date: AXSTime = AXSTime(), val venue: AXSVenue? = null)
