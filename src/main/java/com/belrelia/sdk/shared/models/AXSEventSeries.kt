package com.belrelia.sdk.shared.models

/**
 * A series of events, addressed in routes by its id.
 */
data class AXSEventSeries(val id: String)
