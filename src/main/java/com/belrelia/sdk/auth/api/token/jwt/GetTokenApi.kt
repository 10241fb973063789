/*
 * Builds the two halves of a PKCE sign-in: the login page URL that carries the code challenge, and
 * token requests that present the matching verifier. The code exchange and the refresh both post
 * to baseUrl/token through one helper. That helper reads the JWT and keeps the sent refresh token
 * when the answer has none. The login URL and the code exchange read the redirect URL from the one
 * property, as OAuth requires them to match.
 */
package com.belrelia.sdk.auth.api.token.jwt

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.auth.models.AXSJwtToken
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.google.gson.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.belrelia.sdk.auth.AXSAuthConfig
import com.belrelia.sdk.managers.UrlManager

/**
 * The client of the AXS login service: its login page (a PKCE code flow back to [redirectUrl]) and
 * its token endpoint, which trades the page's code, or a refresh token, for a JWT.
 */
class GetTokenApi(
    private val baseUrl: String,
    private val apiDelegate: ApiDelegate,
    private val jsonParser: JsonParser,
    val redirectUrl: String? = null,
) {
    /** The SDK module's form: the host app's redirect URL comes from its sign-in settings. */
    constructor(baseUrl: String, authConfig: AXSAuthConfig, apiDelegate: ApiDelegate, jsonParser: JsonParser, urlManager: UrlManager) :
        this(baseUrl, apiDelegate, jsonParser, authConfig.redirectUrl)

    /**
     * The challenge method is fixed at S256, so codeChallenge has to be the base64url SHA-256 hash
     * of the verifier later passed to getToken. Without a redirectUrl, the redirect_uri parameter
     * is left out. The body never returns null; toHttpUrl throws on a malformed baseUrl.
     */
    fun getLoginUrl(codeChallenge: String): String? = (baseUrl.trimEnd('/') + "/authorize").toHttpUrl().newBuilder()
        .addQueryParameter("response_type", "code")
        .addQueryParameter("client_id", apiDelegate.shortClientId.toString())
        .addQueryParameter("code_challenge", codeChallenge)
        .addQueryParameter("code_challenge_method", "S256")
        .apply { redirectUrl?.let { addQueryParameter("redirect_uri", it) } }
        .build().toString()

    /**
     * Sends the same redirect_uri value the login URL carried. Failures fill a plain AXSApiError.
     */
    fun getToken(code: String, codeVerifier: String): AXSRequest<GetJwtTokenResult, AXSApiError> =
        token(mapOf("grant_type" to "authorization_code", "code" to code, "code_verifier" to codeVerifier, "redirect_uri" to redirectUrl), ::AXSApiError)

    /**
     * Also sends the code verifier. Failures fill AXSRefreshTokenError, so callers can tell a
     * refused refresh apart.
     */
    fun refreshToken(refreshToken: String, codeVerifier: String): AXSRequest<GetJwtTokenResult, AXSRefreshTokenError> =
        token(mapOf("grant_type" to "refresh_token", "refresh_token" to refreshToken, "code_verifier" to codeVerifier), ::AXSRefreshTokenError)

    private fun <Error : AXSApiError> token(body: Map<String, String?>, newError: () -> Error) =
        apiDelegate.jsonRequest(baseUrl.trimEnd('/') + "/token", Method.POST, body, jsonParser, null, newError) {
            val json = jsonParser.parseJson(it, JsonObject::class)
            // Without access_token the reader yields null. Without a new refresh_token the one
            // sent in the body is kept; on a code exchange the body has none, so it stays null.
            json.optString("access_token")?.let { token -> GetJwtTokenResult(AXSJwtToken(token, json.optString("refresh_token") ?: body["refresh_token"])) }
        }
}
