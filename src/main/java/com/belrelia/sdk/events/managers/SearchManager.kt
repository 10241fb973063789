/*
 * Chooses the filters for the shared search. Artist lists may carry a location and a sort order,
 * while venue lists send only the venue id.
 */
package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.api.EventsSearchApi
import com.belrelia.sdk.events.api.EventsSearchResponse
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder

/** Pages of the events search for an artist or a venue. */
internal class SearchManager(private val api: EventsSearchApi) {
    suspend fun getEventsForArtist(
        artistId: String,
        sortOrder: List<AXSSortOrder>,
        location: AXSLocation?,
        offset: Int,
        limit: Int,
    ): Result<EventsSearchResponse> =
        api.getEvents(offset, limit, artistId = artistId, location = location, sortOrder = sortOrder).execute().toResult()

    /**
     * No sort order is passed, so the payload carries an empty sorts list.
     */
    suspend fun getEventsForVenue(offset: Int, limit: Int, venueId: String): Result<EventsSearchResponse> =
        api.getEvents(offset, limit, venueId = venueId).execute().toResult()
}
