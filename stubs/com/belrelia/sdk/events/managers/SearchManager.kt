// Stand-in for the SDK's events search, whose discovery endpoints for an artist's or a venue's
// events are not known here: every search answers that the service is not available.
package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.api.EventsSearchResponse
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder

internal class SearchManager {
    suspend fun getEventsForArtist(
        artistId: String,
        sortOrder: List<AXSSortOrder>,
        location: AXSLocation?,
        offset: Int,
        limit: Int,
    ): Result<EventsSearchResponse> = notAvailable()

    suspend fun getEventsForVenue(offset: Int, limit: Int, venueId: String): Result<EventsSearchResponse> = notAvailable()

    private fun notAvailable(): Result<EventsSearchResponse> =
        Result.failure(AXSApiError().apply { setMessage("The events search is not available") })
}
