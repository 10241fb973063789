/*
 * Fetches a single event, venue or artist. Each public call only names a path and a result class;
 * lookup builds the request from the resolved host URL, JSON parsing into that class and the
 * default error reader. Requests come back unexecuted, and DetailsManager runs them.
 */
package com.belrelia.sdk.events.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import kotlin.reflect.KClass

/** The client of the AXS discovery service's details: an event, a venue or an artist by its id. */
internal class DetailsApi(
    private val hostResolver: HostResolver,
    private val apiDelegate: ApiDelegate,
    private val parser: JsonParser,
) {
    /**
     * The id goes into the path as given, so id 123 reads discovery/venues/123.
     */
    fun getVenue(id: String): AXSRequest<AXSVenue, AXSApiError> = lookup("discovery/venues/$id", AXSVenue::class)

    fun getEvent(id: String): AXSRequest<AXSEvent, AXSApiError> = lookup("discovery/events/$id", AXSEvent::class)

    fun getArtist(id: String): AXSRequest<AXSArtist, AXSApiError> = lookup("discovery/artists/$id", AXSArtist::class)

    // Sent without a user's token, as the events search is.
    private fun <T : Any> lookup(path: String, type: KClass<T>): AXSRequest<T, AXSApiError> = with(ApiHelper) {
        // The KClass is passed in because T is erased at run time, and the parser needs the class
        // to read into.
        AXSRequest(
            url = hostResolver.buildUrl(path),
            readResponse = { parser.parseJson(it, type) },
            readError = AXSRequest.defaultErrorReader,
        ).addRequiredParameters(apiDelegate, accessTokenRequired = false)
    }
}
