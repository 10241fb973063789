/*
 * Builds a client-credentials POST to the token path under the base URL. It is sent without a user
 * token, and only the token field of the reply is read.
 */
package com.belrelia.sdk.login.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method

/** The client of the AXS login service's token endpoint: the app's JWT for the client id (client credentials). */
internal class LoginApi(
    private val apiDelegate: ApiDelegate,
    private val baseUrl: String,
    private val jsonParser: JsonParser,
) {
    /**
     * Trailing slashes are trimmed before the path is added, so a base ending in api/ still gives
     * api/token, not api//token.
     */
    fun getJwtToken(): AXSRequest<String, AXSApiError> = apiDelegate.jsonRequest(
        baseUrl.trimEnd('/') + "/token", Method.POST,
        mapOf("grant_type" to "client_credentials", "client_id" to apiDelegate.shortClientId.toString()),
        jsonParser, null, ::AXSApiError,
    ) { jsonParser.parseJson(it, GetJwtResponse::class).token }
}
