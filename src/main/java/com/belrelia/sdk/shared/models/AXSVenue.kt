package com.belrelia.sdk.shared.models

/**
 * A venue, addressed in routes by its id.
 */
data class AXSVenue(val id: String, val location: AXSLocation? = null)
