/*
 * Passes both lookups straight to the lookup client, and wraps the search in a deferred call that
 * keeps only the list of locations.
 */
package com.belrelia.sdk.location.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSLocation

/** Locations by id, by the caller's IP, and by search (the first page of [getLocations]). */
internal class LocationRepository(
    private val searchLocationsApi: SearchLocationsApi,
    private val locationLookupApi: LocationLookupApi,
) {
    fun getLocationById(id: Long): AXSRequest<AXSLocation, AXSApiError> = locationLookupApi.getLocationById(id)

    fun getLocationByIP(): AXSRequest<AXSLocation, AXSApiError> = locationLookupApi.getLocationByIP()

    /**
     * The search request is built only when the call executes; the search API takes the location
     * before the query, and only the locations field of its response is kept.
     */
    fun getLocations(query: String?, location: AXSLocation?, results: Int): AXSCall<List<AXSLocation>, AXSApiError> =
        AXSCall { searchLocationsApi.getLocations(location, query, results = results) }.map { it.locations }
}
