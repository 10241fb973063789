/*
 * Executes the DetailsApi lookups from coroutines and returns the Result from toResult, which the
 * pages' view models fold into Loaded or Failed states.
 */
package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.api.DetailsApi
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue

/** An event's, a venue's or an artist's details, for their pages. */
internal class DetailsManager(private val api: DetailsApi) {
    suspend fun getVenue(id: String): Result<AXSVenue> = api.getVenue(id).execute().toResult()

    suspend fun getEvent(id: String): Result<AXSEvent> = api.getEvent(id).execute().toResult()

    suspend fun getArtist(id: String): Result<AXSArtist> = api.getArtist(id).execute().toResult()
}
