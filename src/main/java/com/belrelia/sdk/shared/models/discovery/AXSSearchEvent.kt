package com.belrelia.sdk.shared.models.discovery

/**
 * An event as found by a discovery search.
 */
data class AXSSearchEvent(val id: String, val title: String = "")
