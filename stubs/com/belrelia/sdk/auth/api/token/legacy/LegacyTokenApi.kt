// Stand-in for the client of the AXS legacy token endpoint, which is not known here: it sends
// nothing and answers with an error, so no access token is refreshed.
package com.belrelia.sdk.auth.api.token.legacy

import com.belrelia.sdk.auth.api.token.jwt.AXSRefreshTokenError
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSRequest

class LegacyTokenApi {
    fun updateAccessToken(refreshToken: String): AXSRequest<AXSAccessToken, AXSRefreshTokenError> =
        AXSRequest(null, AXSRefreshTokenError().apply { setMessage("The login service is not available") }, 0)
}
