// Stand-in for the client of the AXS location service's lookups by id and by IP, whose endpoints
// are not known here: it sends nothing and answers with an error, so no location is found.
package com.belrelia.sdk.location.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSLocation

internal class LocationLookupApi {
    fun getLocationById(id: Long): AXSRequest<AXSLocation, AXSApiError> = notAvailable()

    fun getLocationByIP(): AXSRequest<AXSLocation, AXSApiError> = notAvailable()

    private fun notAvailable(): AXSRequest<AXSLocation, AXSApiError> =
        AXSRequest(null, AXSApiError().apply { setMessage("The location service is not available") }, 0)
}
