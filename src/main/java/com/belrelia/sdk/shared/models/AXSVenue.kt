package com.belrelia.sdk.shared.models

/**
 * A venue, addressed in routes by its id: its name, place, phone and web page.
 */
data class AXSVenue(
    val id: String,
    val name: String = "",
    val location: AXSLocation? = null,
    val phone: String? = null,
    val url: String? = null,
)
