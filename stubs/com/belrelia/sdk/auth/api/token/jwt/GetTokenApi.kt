// Stand-in for the client of the AXS login service's token and login page endpoints, which are not
// known here: it has no login page or redirect address, and answers token calls with an error.
package com.belrelia.sdk.auth.api.token.jwt

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest

class GetTokenApi {
    val redirectUrl: String? = null

    fun getLoginUrl(codeChallenge: String): String? = null

    fun getToken(code: String, codeVerifier: String): AXSRequest<GetJwtTokenResult, AXSApiError> =
        AXSRequest(null, AXSApiError().apply { setMessage(NOT_AVAILABLE) }, 0)

    fun refreshToken(refreshToken: String, codeVerifier: String): AXSRequest<GetJwtTokenResult, AXSRefreshTokenError> =
        AXSRequest(null, AXSRefreshTokenError().apply { setMessage(NOT_AVAILABLE) }, 0)

    private companion object {
        const val NOT_AVAILABLE = "The login service is not available"
    }
}
