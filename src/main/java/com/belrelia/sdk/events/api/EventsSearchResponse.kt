package com.belrelia.sdk.events.api

import com.belrelia.sdk.shared.models.discovery.AXSSearchEvent

/** One page of an events search: the events found and how many there are in all. */
data class EventsSearchResponse(
    val results: List<AXSSearchEvent>,
    val total: Int,
)
