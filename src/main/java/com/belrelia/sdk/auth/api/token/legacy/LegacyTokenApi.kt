/*
 * Builds the one legacy refresh request: the refresh token is posted to
 * baseUrl/auth/token/refresh, and the answer is read into an access token stamped with the time
 * from timeProvider.
 */
package com.belrelia.sdk.auth.api.token.legacy

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.api.readAccessToken
import com.belrelia.sdk.auth.api.token.jwt.AXSRefreshTokenError
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.belrelia.sdk.time.TimeProvider
import com.google.gson.JsonObject
import com.belrelia.sdk.auth.utils.AppIdQueryVerifier

/** The client of the AXS sign-in service's token refresh: a refresh token for a new access token. */
class LegacyTokenApi(
    private val apiDelegate: ApiDelegate,
    private val baseUrl: String,
    private val jsonParser: JsonParser,
    private val timeProvider: TimeProvider = TimeProvider(),
) {
    /** The SDK module's form. */
    constructor(apiDelegate: ApiDelegate, baseUrl: String, appIdVerifier: AppIdQueryVerifier, jsonParser: JsonParser) : this(apiDelegate, baseUrl, jsonParser)

    /**
     * The issue time is taken when the answer is read, not when the request is built. An answer
     * readAccessToken can't turn into a token gives null. Failures fill AXSRefreshTokenError, the
     * same type that the login service's refresh uses.
     */
    fun updateAccessToken(refreshToken: String): AXSRequest<AXSAccessToken, AXSRefreshTokenError> = apiDelegate.jsonRequest(
        baseUrl.trimEnd('/') + "/auth/token/refresh", Method.POST, mapOf("refresh_token" to refreshToken), jsonParser, null, ::AXSRefreshTokenError,
    ) { jsonParser.parseJson(it, JsonObject::class).readAccessToken(timeProvider.getCurrentTimeInMillis()) }
}
