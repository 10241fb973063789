/*
 * Builds the request that links an identity to a user. The identity is the body, sent to
 * baseUrl/users/{userId}/identities, and no token is passed to jsonRequest.
 */
package com.belrelia.sdk.auth.api.identity

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.identity.models.AXSIdentity
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.belrelia.sdk.auth.api.ApiAuthenticator

/** The client of the AXS identity service: links an identity to a user, authorised by the login service's JWT. */
class IdentityApi(
    private val apiDelegate: ApiDelegate,
    private val baseUrl: String,
    private val jsonParser: JsonParser,
) {
    /** The SDK module's form: the request carries the user's token itself. */
    constructor(apiDelegate: ApiDelegate, baseUrl: String, apiAuthenticator: ApiAuthenticator, jsonParser: JsonParser) : this(apiDelegate, baseUrl, jsonParser)

    /**
     * The login service's JWT is set as a Bearer Authorization header after the request is built.
     * The answer is not read, so success yields Unit.
     */
    fun linkIdentity(identity: AXSIdentity, userId: String, jwtToken: String): AXSRequest<Unit, AXSAuthorizationApiError> =
        apiDelegate.jsonRequest(baseUrl.trimEnd('/') + "/users/$userId/identities", Method.POST, identity, jsonParser, null, ::AXSAuthorizationApiError) {}
            .apply { headers["Authorization"] = "Bearer $jwtToken" }
}
