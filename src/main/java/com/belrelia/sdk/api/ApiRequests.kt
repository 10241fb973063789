package com.belrelia.sdk.api

import com.belrelia.sdk.api.ApiHelper.addRequiredParameters
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.google.gson.JsonObject

/**
 * A JSON request to an AXS API with the SDK's required parameters. A user's [accessToken] goes in
 * the access_token parameter (else the SDK token); a failed body is read into [newError].
 */
internal fun <Data, Error : AXSApiError> ApiDelegate.jsonRequest(
    url: String,
    method: AXSRequest.Method,
    body: Any?,
    jsonParser: JsonParser,
    accessToken: String?,
    newError: () -> Error,
    read: (String) -> Data?,
): AXSRequest<Data, Error> = AXSRequest(
    url,
    method,
    body?.let { jsonParser.toJson(it) },
    read,
    { raw, code -> newError().apply { parse(raw, code) } },
).apply {
    if (accessToken != null) query["access_token"] = accessToken
}.addRequiredParameters(this)

/** An OAuth-style token answer ({"access_token", "refresh_token"}), as the login service's GetJwtResponse reads it. */
internal fun JsonObject.readAccessToken(issuedAt: Long): AXSAccessToken? {
    val token = optString("access_token") ?: return null
    return AXSAccessToken(token, optString("refresh_token").orEmpty(), issuedAt)
}
