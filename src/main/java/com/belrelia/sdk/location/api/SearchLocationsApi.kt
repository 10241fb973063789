/*
 * Builds the request for searching locations, without sending it. It turns the caller's optional
 * location, query, paging and sort choices into a JSON payload and POSTs it to the discovery
 * locations endpoint. The response body is parsed into LocationsResponse, and errors go through
 * the default reader. ApiHelper then adds the required parameters and marks the call as not
 * needing an access token.
 */
package com.belrelia.sdk.location.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder

internal class SearchLocationsApi(
    private val hostResolver: HostResolver,
    private val apiDelegate: ApiDelegate,
    private val parser: JsonParser
) {

    fun getLocations(
        location: AXSLocation?,
        query: String? = null,
        page: Int = 1,
        results: Int = DEFAULT_RESULTS_COUNT,
        sortOrder: List<AXSSortOrder> = emptyList()

    ): AXSRequest<LocationsResponse, AXSApiError> {

        // Geo filter is only sent when both coordinates are known
        val geo = location?.let {
            // A location with only one coordinate set gives a null geo, so the search has no geo
            // filter at all.
            if (it.latitude != null && it.longitude != null)
                GetLocationsPayload.Geo(
                    it.latitude!!,
                    it.longitude!!
                )
            else null
        }

        // With the defaults, this payload asks for page 1 with 10 results, no query and no sorts.
        val payload = GetLocationsPayload(
            geo = geo,
            page = page,
            results = results,
            query = query,
            sorts = sortOrder
        )
        val plainRequest : AXSRequest<LocationsResponse, AXSApiError> =
            AXSRequest(
                url = hostResolver.buildUrl("discovery/locations"),
                method = AXSRequest.Method.POST,
                bodyJson = parser.toJson(payload),
                readResponse = { parser.parseJson<LocationsResponse>(it, LocationsResponse::class) },
                readError = AXSRequest.defaultErrorReader
            )

        // The accessTokenRequired = false flag lets this search be built for callers without a
        // token.
        return with(ApiHelper) { plainRequest.addRequiredParameters(apiDelegate, accessTokenRequired = false) }
    }

    companion object {
        private const val DEFAULT_RESULTS_COUNT = 10
    }
}
