/*
 * Builds the single GET request for the regions service's locales answer; nothing is sent until
 * the caller executes the returned AXSRequest. The body is parsed into
 * RegionsManager.SupportedLocales, and error responses become AXSApiError.
 */
package com.belrelia.sdk.regions.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.belrelia.sdk.regions.managers.RegionsManager

/** The client of the AXS regions service: what the device's locale (the locale parameter) allows, and per country. */
class LocalesApi(
    private val baseUrl: String,
    private val apiDelegate: ApiDelegate,
    private val jsonParser: JsonParser,
) {
    /**
     * No body and no token are sent; trimEnd('/') makes a base of "x/" or "x" both give
     * "x/regions/locales".
     */
    fun getSupportedLocales(): AXSRequest<RegionsManager.SupportedLocales, AXSApiError> =
        apiDelegate.jsonRequest(baseUrl.trimEnd('/') + "/regions/locales", Method.GET, null, jsonParser, null, ::AXSApiError) {
            jsonParser.parseJson(it, RegionsManager.SupportedLocales::class)
        }
}
