/*
 * Serves both the artist and the venue event lists from one POST search. getEvents packs the
 * filters that are set, the sort order and the paging window into a Payload, sends it as JSON
 * without a user token, and parses the answer as EventsSearchResponse.
 */
package com.belrelia.sdk.events.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.location.api.GetLocationsPayload
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder

/** The client of the AXS discovery service's events search: one page of an artist's or a venue's events. */
internal class EventsSearchApi(
    private val hostResolver: HostResolver,
    private val apiDelegate: ApiDelegate,
    private val parser: JsonParser,
) {
    /**
     * The request body; SearchManager sets only one of the two ids per search.
     */
    private data class Payload(
        val artistId: String?,
        val venueId: String?,
        val geo: GetLocationsPayload.Geo?,
        val sorts: List<AXSSortOrder>,
        val offset: Int,
        val limit: Int,
    )

    /**
     * offset counts results, not pages. PagingDataSource advances it by each page's size, so
     * offset 20 with limit 20 asks for results 20 to 39.
     */
    fun getEvents(
        offset: Int,
        limit: Int,
        artistId: String? = null,
        venueId: String? = null,
        location: AXSLocation? = null,
        sortOrder: List<AXSSortOrder> = emptyList(),
    ): AXSRequest<EventsSearchResponse, AXSApiError> {
        /**
         * Geo is sent only when both coordinates are present. A location with either one missing
         * searches as if no location were given.
         */
        val geo = location?.let { if (it.latitude != null && it.longitude != null) GetLocationsPayload.Geo(it.latitude, it.longitude) else null }
        return with(ApiHelper) {
            AXSRequest(
                url = hostResolver.buildUrl("discovery/events"),
                method = AXSRequest.Method.POST,
                bodyJson = parser.toJson(Payload(artistId, venueId, geo, sortOrder, offset, limit)),
                readResponse = { parser.parseJson(it, EventsSearchResponse::class) },
                readError = AXSRequest.defaultErrorReader,
            ).addRequiredParameters(apiDelegate, accessTokenRequired = false)
        }
    }
}
