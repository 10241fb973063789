/*
 * Both lookups share one request builder and differ only in path. The URL comes from the host
 * resolver, a successful body is parsed as a single location, and failures go through the default
 * error reader. The shared API parameters are added after the request is built.
 */
package com.belrelia.sdk.location.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSLocation

/** The client of the AXS location service's lookups: a location by its id, and the caller's by its IP. */
internal class LocationLookupApi(
    private val hostResolver: HostResolver,
    private val apiDelegate: ApiDelegate,
    private val parser: JsonParser,
) {
    /**
     * The id goes into the path as its decimal digits, so 42 gives locations/42.
     */
    fun getLocationById(id: Long): AXSRequest<AXSLocation, AXSApiError> = lookup("locations/$id")

    fun getLocationByIP(): AXSRequest<AXSLocation, AXSApiError> = lookup("locations/ip")

    // Sent without a user's token, as the locations search is.
    private fun lookup(path: String): AXSRequest<AXSLocation, AXSApiError> = with(ApiHelper) {
        AXSRequest(
            url = hostResolver.buildUrl(path),
            readResponse = { parser.parseJson(it, AXSLocation::class) },
            readError = AXSRequest.defaultErrorReader,
        ).addRequiredParameters(apiDelegate, accessTokenRequired = false)
    }
}
