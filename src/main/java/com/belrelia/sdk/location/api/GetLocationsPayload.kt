/*
 * Carries the search's optional position and text, the page and number of results asked for, and
 * the sort orders.
 */
package com.belrelia.sdk.location.api

import com.belrelia.sdk.shared.models.discovery.AXSSortOrder

/** Body of the discovery/locations request. */
internal data class GetLocationsPayload(
    val geo: Geo?,
    val page: Int,
    val results: Int,
    val query: String?,
    val sorts: List<AXSSortOrder>,
) {
    data class Geo(val latitude: Double, val longitude: Double)
}
