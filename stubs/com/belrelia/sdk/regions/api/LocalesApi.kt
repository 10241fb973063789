// Stand-in for the client of the AXS regions service's locales endpoint, which is not known here: it
// sends nothing and answers with an error, so the feature flags fall back to their defaults.
package com.belrelia.sdk.regions.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.regions.managers.RegionsManager

class LocalesApi {
    fun getSupportedLocales(): AXSRequest<RegionsManager.SupportedLocales, AXSApiError> =
        AXSRequest(null, AXSApiError().apply { setMessage("The regions service is not available") }, 0)
}
