/*
 * Holds the list of locations parsed from a discovery locations response body.
 */
package com.belrelia.sdk.location.api

import com.belrelia.sdk.shared.models.AXSLocation

internal data class LocationsResponse(val locations: List<AXSLocation>)
